/*
 * Calls CodeCheckBewerter directly with small Python and Java programs to check how points follow
 * from bewertung and grade, and how bad input is handled.
 */
package at.letto.plugins.codecheck;

import at.letto.plugins.codecheck.dto.BewerteResultDto;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CodeCheckBewerterTest {

    static final String MUSTER = "# IN 2\n# IN 5\nprint(int(input()) * 2)\n";

    @Test
    void punkteNachBewertungUndGrade() {
        // MUSTER doubles the inputs 2 and 5 and expects 4 and 10. "print(4)" passes only the first
        // test, which gives 1/2 × 6 = 3 points.
        assertEquals(3, CodeCheckBewerter.bewerte("python", MUSTER, "print(4)", null, 6, true).getPunkte());
        // "alles" matches ALLES regardless of case, and not all tests passed, so no points are
        // given.
        assertEquals(0, CodeCheckBewerter.bewerte("python", MUSTER, "print(4)", "alles", 6, true).getPunkte());
        // The model solution as the answer passes every test, but grade false keeps the points at
        // 0.
        BewerteResultDto nurGeprueft = CodeCheckBewerter.bewerte("python", MUSTER, MUSTER, null, 6, false);
        assertTrue(nurGeprueft.isOk());
        assertEquals(0, nurGeprueft.getPunkte());
    }

    @Test
    void unbekannteSpracheUndAntwortOhneCompilat() {
        BewerteResultDto result = CodeCheckBewerter.bewerte("cobol", MUSTER, MUSTER, null, 6, true);
        assertFalse(result.isOk());
        assertEquals(0, result.getPunkte());
        assertTrue(result.getFeedback().contains("cobol"));
        String muster = "class A { public static void main(String[] a) { System.out.println(1); } }";
        // The java source launcher reports the syntax error on stderr, which is merged into the
        // feedback.
        result = CodeCheckBewerter.bewerte("java", muster, "class A { void main( }", null, 6, true);
        assertEquals(0, result.getPunkte());
        assertTrue(result.getFeedback().contains("error"), result.getFeedback());
    }
}
