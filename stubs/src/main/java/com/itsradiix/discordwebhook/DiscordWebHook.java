// Stand-in for the Discord webhook library (not served by Maven Central): sends the webhook as an
// HTTP POST of JSON to the URL it is given.
package com.itsradiix.discordwebhook;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.itsradiix.discordwebhook.embed.Embed;

import org.slf4j.LoggerFactory;

public class DiscordWebHook {
    private final JsonArray embeds = new JsonArray();

    public static void sendMessage(String url, DiscordWebHook webHook) {
        JsonObject body = new JsonObject();
        body.add("embeds", webHook.embeds);
        try {
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() >= 300) {
                LoggerFactory.getLogger(DiscordWebHook.class).warn("Webhook answered {}: {}", response.statusCode(), response.body());
            }
        } catch (Exception e) {
            LoggerFactory.getLogger(DiscordWebHook.class).error("Could not send the webhook to {}", url, e);
        }
    }

    public static class Builder {
        private final DiscordWebHook webHook = new DiscordWebHook();

        public Builder embed(Embed embed) {
            webHook.embeds.add(embed.toJson());
            return this;
        }

        public DiscordWebHook build() {
            return webHook;
        }
    }
}
