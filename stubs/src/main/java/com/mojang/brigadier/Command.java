// Stand-in for brigadier (part of the host): a command's action.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public interface Command<S> {
    /**
     * Brigadier's run also throws CommandSyntaxException, but this one declares none.
     */
    int run(CommandContext<S> context);
}
