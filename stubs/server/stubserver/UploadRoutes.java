// Stand-in for the app's backend, which can't be had: the upload host that takes the place of the
// Qiniu cloud (api/common/getQiniuToken, upload) and the files it keeps (files/<key>).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * POST api/common/getQiniuToken: an upload token and the prefix of the stored files' URLs.
 * POST upload: a multipart form (token, key, file) stores the file under the key, or a new key
 * when none is sent; it answers {"key"}, or {"error"} with status 401 (unknown token) or 400.
 * GET files/{key}: the stored file.
 */
public class UploadRoutes {

    /** What CommonApi.getToken answers (QiniuDto). */
    static class QiniuDto {
        String token;
        String domain;
    }

    private static class Part {
        String filename;
        String contentType = "application/octet-stream";
        byte[] content;
    }

    static void register(StubServer server) {
        Set<String> tokens = new HashSet<>();
        Map<String, Part> files = new HashMap<>();

        server.route("api/common/getQiniuToken", req -> {
            QiniuDto dto = new QiniuDto();
            dto.token = UUID.randomUUID().toString().replace("-", "");
            dto.domain = server.baseUrl() + "files/";
            tokens.add(dto.token);
            return dto;
        });

        server.publicRoute("upload", req -> {
            Map<String, Part> form = parts(req.header("Content-Type"), req.body);
            if (form == null) {
                return json(400, "error", "expected a multipart form");
            }
            Part token = form.get("token");
            if (token == null || !tokens.contains(text(token))) {
                return json(401, "error", "bad token");
            }
            Part file = form.get("file");
            if (file == null || file.filename == null) {
                return json(400, "error", "file is missing");
            }
            String key = form.containsKey("key") ? text(form.get("key")) : UUID.randomUUID().toString();
            if (key.isEmpty()) {
                return json(400, "error", "key is empty");
            }
            files.put(key, file);
            System.out.println("[upload] " + key + " (" + file.content.length + " bytes)");
            return json(200, "key", key);
        });

        server.publicRoute("files/*", req -> {
            Part file = files.get(req.rest);
            return file == null ? StubServer.Reply.notFound()
                    : new StubServer.Reply(200, file.contentType, file.content);
        });
    }

    private static StubServer.Reply json(int status, String name, String value) {
        return new StubServer.Reply(status, "application/json;charset=utf-8",
                StubServer.GSON.toJson(Map.of(name, value)).getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Part part) {
        return new String(part.content, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by field name; null when the body is not one. */
    static Map<String, Part> parts(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0 || !contentType.startsWith("multipart/form-data")) {
            return null;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // With a line break in front, the first delimiter looks like all the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);

        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break; // the closing delimiter
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + 4);
            if (next < 0) {
                return null;
            }
            Part part = new Part();
            String name = null;
            for (String line : new String(data, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.content = Arrays.copyOfRange(data, headersEnd + 4, next);
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    /** The value of {@code name="..."} in a Content-Disposition line, or null. */
    private static String attribute(String line, String name) {
        for (String item : line.split(";")) {
            String trimmed = item.trim();
            if (trimmed.startsWith(name + "=")) {
                return trimmed.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
