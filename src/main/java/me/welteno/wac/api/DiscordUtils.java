/*
 * Builds a single embed naming the kicked player in its title, with the given description after a
 * warning emoji code, a fixed colour and footer, and a thumbnail whose address is formed from the
 * username, then posts it to the given webhook url.
 */
package me.welteno.wac.api;

import com.itsradiix.discordwebhook.DiscordWebHook;
import com.itsradiix.discordwebhook.embed.Embed;

public class DiscordUtils {

    public static void sendWebhook(String url, String username, String description) {

        DiscordWebHook discordWebHook = new DiscordWebHook.Builder()
                .embed(new Embed.Builder()
                        .title(username + " has been kicked by Watchdog AntiCheat Mod!")
                        .description(":warning: " + description)
                        .color("#8087f7")
                        .footer("2022 Watchdog AntiCheat | Created by ExampleDev", "https://images.example/logo.png")
                        .thumbnail("https://mc-heads.net/avatar/" + username +".png")
                        .build()).build();
        DiscordWebHook.sendMessage(url, discordWebHook);
    }
}
