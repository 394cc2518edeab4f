/*
 * Parses a JSON string into a Gson tree and deletes or masks the values at a list of keys. A
 * dotted key such as "a.b.c" walks nested objects through getJsonNode and acts on the last
 * segment. Input that is not a JSON object comes back unchanged, and keys that fail are skipped.
 */
package com.rallanor.widget.connect.infrastructure.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Util {

    private Util(){
        //No se asignan valores
    }

    /**
     * Removes each listed key; a missing path or absent key leaves the tree as it is.
     */
    public static String removeKeysFromGson(String jsonString, String[] keys) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonElement jelem = gson.fromJson(jsonString, JsonElement.class);
        if (jelem == null || !jelem.isJsonObject()) {
            return jsonString;
        }
        JsonObject jobj = jelem.getAsJsonObject();
        if (jobj == null) {
            return jsonString;
        }
        for (String key : keys) {
            try {
                // For "a.b.c" the split gives three parts, getJsonNode returns the object at a.b,
                // and "c" is removed from it.
                String[] keySplited = key.split("\\.");
                int indexParameter = keySplited.length - 1;
                if (keySplited.length > 1) {
                    JsonObject jsonNode = getJsonNode(jobj, keySplited);
                    if (jsonNode != null) {
                        jsonNode.remove(keySplited[indexParameter]);
                    }
                } else {
                    jobj.remove(key);
                }
            } catch (Exception exception) {
                //Se ignoran las claves que no se pueden procesar
            }
        }
        // toString emits compact JSON, so the parser's pretty-printing setting does not shape the
        // output.
        return jobj.toString();
    }

    public static String maskKeysFromGson(String jsonString, String[] keys) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonElement jelem = gson.fromJson(jsonString, JsonElement.class);
        if (jelem == null || !jelem.isJsonObject()) {
            return jsonString;
        }
        JsonObject jobj = jelem.getAsJsonObject();
        for (String key : keys) {
            try {
                String[] keySplited = key.split("\\.");
                int indexParameter = keySplited.length - 1;
                if (keySplited.length > 1) {
                    JsonObject jsonNode = getJsonNode(jobj, keySplited);
                    if (jsonNode != null) {
                        JsonElement jsonElementNode = jsonNode.get(keySplited[indexParameter]);
                        // An absent, null or nested value makes this throw, and the catch skips
                        // the key, so only primitive values get masked.
                        String propertie = jsonElementNode.getAsString();
                        propertie = maskStringLastFour(propertie);
                        jsonNode.remove(keySplited[indexParameter]);
                        // Removing before adding moves the masked key to the end of the object's
                        // member order.
                        jsonNode.addProperty(keySplited[indexParameter], propertie);

                    }
                } else {
                    String propertie = jobj.get(key).getAsString();
                    if (propertie != null && !propertie.isEmpty()) {
                        jobj.remove(key);
                        jobj.addProperty(key, maskStringLastFour(propertie));
                    }
                }
            } catch (Exception exception) {
                //Se ignoran las claves que no se pueden procesar
            }
        }
        return jobj.toString();
    }

    /**
     * Follows every segment but the last and returns the parent of the final key; a missing
     * segment yields null, which later iterations pass along.
     */
    public static JsonObject getJsonNode(JsonObject jsonRoot, String[] keySplited) {
        JsonObject jsonSearch = jsonRoot;
        for (int i = 0; i < (keySplited.length - 1); i++) {
            if (jsonSearch != null)
                jsonSearch = jsonSearch.getAsJsonObject(keySplited[i]);
        }
        return jsonSearch;
    }

    public static String maskStringLastFour(String stringUnmask) {
        String mask;
        // "1234567890" gives "*****7890", always five asterisks; "1234" comes back unchanged.
        if (stringUnmask.length() > 4) {
            mask = String.format("*****%s", stringUnmask.substring(stringUnmask.length() - 4));
        }else{
            mask = stringUnmask;
        }
        return mask;
    }
}
