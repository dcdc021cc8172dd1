// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cymevio.pl.backend.Backend.fail;

/**
 * The file server (files.example): multipart uploads to /filebase/upload (port 31860, forum
 * images) and /common/file/upload (profile images). Each upload is kept and served back at the
 * address its reply names in "key" (oper_code 1 means stored). Any other image path gets a
 * generated PNG (see Backend).
 */
final class FilesApi {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    private FilesApi() {
    }

    static void register(Backend b) {
        b.post("/filebase/upload", r -> upload(b, r, "/filebase/files/"));
        b.post("/common/file/upload", r -> upload(b, r, "/common/file/files/"));
    }

    private static JsonObject upload(Backend b, Backend.Req r, String folder) {
        Matcher boundary = BOUNDARY.matcher(r.contentType == null ? "" : r.contentType);
        byte[] body = r.body;
        String type = r.contentType;
        if (boundary.find()) {
            // The first part: its headers end with an empty line, its bytes before the next boundary.
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (start < 0 || headersEnd < 0 || end < 0) {
                return fail(1, "bad multipart body");
            }
            Matcher partType = PART_TYPE.matcher(new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1));
            type = partType.find() ? partType.group(1).trim() : "application/octet-stream";
            body = Arrays.copyOfRange(body, headersEnd + 4, end);
        }
        if (body.length == 0) {
            return fail(1, "empty file");
        }
        String extension = type == null ? "bin" : type.toLowerCase(Locale.ROOT).contains("png") ? "png"
                : type.toLowerCase(Locale.ROOT).contains("gif") ? "gif" : type.toLowerCase(Locale.ROOT).startsWith("image") ? "jpg" : "bin";
        String path = folder + b.newId() + "." + extension;
        b.files.put(path, new Backend.Raw(200, type == null ? "application/octet-stream" : type, body));
        JsonObject reply = new JsonObject();
        reply.addProperty("key", "http://files.example" + path);
        reply.addProperty("oper_code", 1);
        reply.addProperty("message", "上传成功");
        return reply;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
