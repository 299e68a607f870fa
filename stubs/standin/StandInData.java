/*
 * Part of the in-process stand-ins (device, account server): loads their seed data files.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a seed file from the class path (copied there from stubs/ by the pom), else from stubs/ on disk. */
final class StandInData {
    static String read(String name) {
        try (InputStream in = open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name + " not found", e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = StandInData.class.getResourceAsStream("/" + name);
        if (in == null) in = Thread.currentThread().getContextClassLoader() == null ? null
                : Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
        return in != null ? in : new FileInputStream(new File("stubs", name));
    }
}
