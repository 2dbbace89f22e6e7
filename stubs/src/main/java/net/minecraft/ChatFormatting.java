// Stand-in for the host's ChatFormatting: the formatting codes that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    /**
     * The host's enum has more codes than these.
     */
    BLUE('9'), GREEN('a'), RED('c'), GRAY('7'), WHITE('f'), BOLD('l'), RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
