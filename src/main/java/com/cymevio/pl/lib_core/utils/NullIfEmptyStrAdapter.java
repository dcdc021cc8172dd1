/*
 * Maps JSON strings to Java strings, turning empty text into null on read while writing values
 * unchanged.
 */
package com.cymevio.pl.lib_core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter of a string field that reads "" as null.
 */
public class NullIfEmptyStrAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // Writing does not reverse the mapping: a null is written as JSON null, never as an empty
        // string.
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String value = in.nextString();
        return value.isEmpty() ? null : value;
    }
}
