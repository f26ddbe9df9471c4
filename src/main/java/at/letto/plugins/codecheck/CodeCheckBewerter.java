/*
 * Runs a model solution and a submitted answer as separate processes and compares what they print.
 * Each run gets the inputs taken from the IN comments of the model solution. testMustercode runs
 * only the model solution and requires a zero exit code for every input. bewerte runs the model
 * solution and then the answer for each input, counts equal outputs and scales finalScore by that
 * count. Both use tests() to collect the inputs, starte() to run a process and kopf() to label
 * feedback, and an unknown language returns a failure at once.
 */
package at.letto.plugins.codecheck;

import at.letto.plugins.codecheck.dto.BewerteResultDto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.FileSystemUtils;

/**
 * Musterlösung und Antwort laufen mit den Eingaben der IN-Kommentare der Musterlösung (z.B. "// IN 3 4")
 */
public class CodeCheckBewerter {

    /** nach dieser Zeit wird ein Lauf abgebrochen und gilt als fehlgeschlagen */
    private static final int TIMEOUT_SEKUNDEN = 10;

    /** Befehl, Dateiname und Kommentarzeichen einer Sprache */
    private record Sprache(String befehl, String datei, String kommentar) {}

    /** exitCode null: abgebrochen */
    private record Lauf(Integer exitCode, String ausgabe) {}

    /** ok, wenn die Musterlösung in jedem Test mit Exit-Code 0 endet */
    public static BewerteResultDto testMustercode(String sprache, String bewertungConf) {
        Sprache s = sprache(sprache);
        if (s == null) return unbekannteSprache(sprache);
        List<String> tests = tests(s, bewertungConf);
        boolean ok = true;
        StringBuilder feedback = new StringBuilder();
        for (int i = 0; i < tests.size(); i++) {
            Lauf lauf = starte(s, bewertungConf, tests.get(i));
            // Comparing the constant 0 with the exit code also covers the null code of an aborted
            // run, which counts as a failure. The &= lets the loop continue, so the feedback lists
            // every test.
            ok &= Integer.valueOf(0).equals(lauf.exitCode());
            feedback.append(kopf(i, tests)).append(" Ausgabe: ").append(lauf.ausgabe()).append('\n');
        }
        // The points are always 0 here, since this call only checks the model solution.
        return new BewerteResultDto(ok, 0, feedback.toString());
    }

    /**
     * Ein Test ist bestanden, wenn die Antwort dasselbe ausgibt wie die Musterlösung
     * @param bewertung ALLES: Punkte nur, wenn alle Tests bestanden sind
     * @param grade     false: nur prüfen, 0 Punkte
     */
    public static BewerteResultDto bewerte(String sprache, String bewertungConf, String antwort, String bewertung,
                                           double finalScore, Boolean grade) {
        Sprache s = sprache(sprache);
        if (s == null) return unbekannteSprache(sprache);
        List<String> tests = tests(s, bewertungConf);
        int bestanden = 0;
        StringBuilder feedback = new StringBuilder();
        for (int i = 0; i < tests.size(); i++) {
            // The model solution is run again for every test, so each test starts two processes
            // and can take up to twice the timeout.
            String erwartet = starte(s, bewertungConf, tests.get(i)).ausgabe();
            Lauf lauf = starte(s, antwort, tests.get(i));
            feedback.append(kopf(i, tests));
            // A run passes only if it was not aborted and its stripped output equals the expected
            // output. A non-zero exit code with matching output still passes.
            if (lauf.exitCode() != null && lauf.ausgabe().equals(erwartet)) {
                bestanden++;
                feedback.append(" OK\n");
            } else {
                feedback.append(" erwartet: ").append(erwartet).append(", erhalten: ").append(lauf.ausgabe()).append('\n');
            }
        }
        boolean alle = bestanden == tests.size();
        // tests() never returns an empty list, so the division is defined. Example: 1 of 2 tests
        // passed and finalScore 6 gives an anteil of 0.5 and 3 points, but with bewertung "alles"
        // in any case it gives 0. A null bewertung scores proportionally.
        double anteil = "ALLES".equalsIgnoreCase(bewertung) && !alle ? 0 : (double) bestanden / tests.size();
        // Only an explicit FALSE suppresses the points, so a null grade is scored like true.
        double punkte = Boolean.FALSE.equals(grade) ? 0 : finalScore * anteil;
        return new BewerteResultDto(alle, punkte, feedback.toString());
    }

    private static Sprache sprache(String name) {
        // String.valueOf turns a null name into "null", which falls through to default.
        return switch (String.valueOf(name).toLowerCase()) {
            // This uses the java launcher of the running JVM, which compiles and runs the single
            // source file directly. Python depends on python3 being on the PATH.
            case "java" -> new Sprache(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "Loesung.java", "//");
            case "python" -> new Sprache("python3", "loesung.py", "#");
            default -> null;
        };
    }

    private static BewerteResultDto unbekannteSprache(String sprache) {
        return new BewerteResultDto(false, 0, "Unbekannte Sprache: " + sprache);
    }

    /** die Eingaben aus den IN-Kommentaren, ohne solche ein Test mit leerer Eingabe */
    private static List<String> tests(Sprache sprache, String code) {
        // The comment sign is quoted, and find() also matches a comment that follows code. For
        // example, "class Summe { // IN 3 4" yields "3 4" and a bare "// IN" yields an empty
        // input. "// INPUT" does not match, because IN must be followed by whitespace or the end
        // of the line.
        Pattern in = Pattern.compile(Pattern.quote(sprache.kommentar()) + "\\s*IN(?:\\s(.*))?$");
        List<String> tests = new ArrayList<>();
        for (String zeile : code.split("\\R")) {
            Matcher m = in.matcher(zeile);
            if (m.find()) tests.add(m.group(1) == null ? "" : m.group(1).trim());
        }
        // Without any IN comments, the code still runs once with empty input.
        if (tests.isEmpty()) tests.add("");
        return tests;
    }

    private static String kopf(int i, List<String> tests) {
        return "Test " + (i + 1) + " (Eingabe: " + tests.get(i) + "):";
    }

    /** Ausgabe: stdout und stderr gemeinsam */
    private static Lauf starte(Sprache sprache, String code, String eingabe) {
        try {
            // Each run uses a fresh directory, so runs never see each other's source or output
            // files.
            Path ordner = Files.createTempDirectory("codecheck");
            try {
                Files.writeString(ordner.resolve(sprache.datei()), code);
                Path ausgabe = ordner.resolve("ausgabe.txt");
                // Running in the temporary directory lets the bare file name resolve. The input
                // file ends with a newline so that line-based reads finish. stderr is merged into
                // the output file, so compile errors appear in the feedback.
                Process p = new ProcessBuilder(sprache.befehl(), sprache.datei()).directory(ordner.toFile())
                        .redirectInput(Files.writeString(ordner.resolve("eingabe.txt"), eingabe + "\n").toFile())
                        .redirectOutput(ausgabe.toFile()).redirectErrorStream(true).start();
                // After a forced kill, the code waits until the process has ended before reading
                // the output and deleting the directory.
                if (!p.waitFor(TIMEOUT_SEKUNDEN, TimeUnit.SECONDS)) {
                    p.destroyForcibly().waitFor();
                    return new Lauf(null, Files.readString(ausgabe).strip() + "\nAbbruch nach " + TIMEOUT_SEKUNDEN + " Sekunden");
                }
                // strip() removes trailing newlines and spaces, so these do not affect the
                // comparison.
                return new Lauf(p.exitValue(), Files.readString(ausgabe).strip());
            } finally {
                // The finally block deletes the directory on every path, including after a return.
                FileSystemUtils.deleteRecursively(ordner);
            }
        } catch (IOException | InterruptedException e) {
            // An I/O error or an interrupt gives a null exit code and uses the exception text as
            // the output.
            return new Lauf(null, e.toString());
        }
    }
}
