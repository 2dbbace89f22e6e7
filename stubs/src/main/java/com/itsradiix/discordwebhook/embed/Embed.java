// Stand-in for the Discord webhook library's embed: the fields of one embed, as Discord's JSON.
package com.itsradiix.discordwebhook.embed;

import com.google.gson.JsonObject;

public class Embed {
    private final JsonObject json = new JsonObject();

    public JsonObject toJson() {
        return json;
    }

    public static class Builder {
        private final Embed embed = new Embed();

        public Builder title(String title) {
            embed.json.addProperty("title", title);
            return this;
        }

        public Builder description(String description) {
            embed.json.addProperty("description", description);
            return this;
        }

        /** A colour such as "#8087f7". */
        public Builder color(String color) {
            embed.json.addProperty("color", Integer.parseInt(color.substring(1), 16));
            return this;
        }

        public Builder footer(String text, String iconUrl) {
            JsonObject footer = new JsonObject();
            footer.addProperty("text", text);
            footer.addProperty("icon_url", iconUrl);
            embed.json.add("footer", footer);
            return this;
        }

        public Builder thumbnail(String url) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", url);
            embed.json.add("thumbnail", thumbnail);
            return this;
        }

        public Embed build() {
            return embed;
        }
    }
}
