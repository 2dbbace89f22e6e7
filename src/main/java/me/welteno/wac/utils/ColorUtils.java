package me.welteno.wac.utils;

public class ColorUtils {

    // Turns the config's '&' colour codes into the section sign codes that the client draws, and "/n" into a new line.
    public static String convert(String text) {
        // Only valid code letters convert, so "&cRed" becomes "§cRed" and "& co" is left as it is.
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1").replace("/n", "\n");
    }
}
