/*
 * Reports whether the device appears rooted by trying three checks in turn and stopping at the
 * first hit: a marker in the build tags, the presence of any of ten decoded file paths, and
 * whether a decoded two-part command prints any output. execAndReadLines runs that command and
 * gathers its standard output line by line.
 */
package app.common;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootChecker {

    /**
     * Returns null only when the process cannot be started; a read error prints its trace and
     * returns the lines read so far, and the process is destroyed in every case once reading ends.
     */
    private static ArrayList<String> execAndReadLines(String[] command) {
        final ArrayList<String> lines = new ArrayList<>();
        final Process process;

        try {
            process = Runtime.getRuntime().exec(command);
        } catch (final Exception e) {
            return null;
        }

        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                process.getOutputStream()));

        final BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));

        try {
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                lines.add(line);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }

        return lines;
    }

    public static boolean isRooted() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before the substring test.
        if (tags != null && tags.contains(StringTable.StringDecoder.decode(
                new byte[] {},
                ""))) {
            return true;
        }

        String[] paths = {
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        ""),
                StringTable.StringDecoder.decode(
                        new byte[] {},
                        "") };

        try {
            for (String path : paths) {
                // An exception while checking paths is printed and skips the remaining paths,
                // falling through to the command check.
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> lines = execAndReadLines(new String[] {
                StringTable.StringDecoder.decode(
                        new byte[] {}, ""),
                StringTable.StringDecoder.decode(
                        new byte[] {}, "") });

        // A command that starts but prints nothing, or that cannot be started, leaves this check
        // false.
        if (lines != null) {
            return (lines.size() > 0);
        }

        return false;
    }
}
