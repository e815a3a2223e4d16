/*
 * Looks up a Minecraft account by name and returns its signed textures property, which holds the
 * skin. It returns null when no account has that name or the profile has no textures. It makes two
 * GET requests in order, because the account id from the name lookup is needed for the profile
 * request. Any other I/O error goes to the caller.
 */
package me.syrimex.anonymousJugornaught;

import com.destroystokyo.paper.profile.ProfileProperty;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class MojangSkinFetcher {

    public static ProfileProperty fetchSkin(String name) throws IOException {
        JsonObject account;
        try {
            // Both requests take their base from the mojang.api system property, so setting it
            // once redirects both. With a file: base, a missing file also ends up in this catch.
            account = read(System.getProperty("mojang.api", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
        } catch (FileNotFoundException e) {
            // Mojang answers 404 for a name that no account has.
            return null;
        }

        // Clients reject a skin without the signature that unsigned=false asks for.
        JsonObject profile = read(System.getProperty("mojang.api", "https://sessionserver.mojang.com") + "/session/minecraft/profile/" + account.get("id").getAsString() + "?unsigned=false");
        for (var element : profile.getAsJsonArray("properties")) {
            JsonObject property = element.getAsJsonObject();
            if (property.get("name").getAsString().equals("textures")) {
                return new ProfileProperty("textures", property.get("value").getAsString(), property.get("signature").getAsString());
            }
        }
        return null;
    }

    /**
     * The calling thread blocks until the whole response has been read and parsed.
     */
    private static JsonObject read(String url) throws IOException {
        try (Reader reader = new InputStreamReader(new URL(url).openStream())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
