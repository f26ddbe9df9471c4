/*
 * REST endpoints for grading source-code answers. Each endpoint reads a JSON request body, passes
 * selected fields to the static CodeCheckBewerter and wraps its result in a 200 response.
 */
package at.letto.pluginsourcecode.controller;

import at.letto.plugins.codecheck.CodeCheckBewerter;
import at.letto.plugins.codecheck.dto.BewerteRequestDto;
import at.letto.plugins.codecheck.dto.BewerteResultDto;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class BewertungController {

    /**
     * POST /bewerte
     * Bewertet eine Studentenantwort gegen die Musterlösung
     */
    @PostMapping("/bewerte")
    public ResponseEntity<BewerteResultDto> bewerte(@RequestBody BewerteRequestDto request) {
        // Language, grading configuration, student answer, grading, final score and grade are
        // passed in this order.
        BewerteResultDto result = CodeCheckBewerter.bewerte(
            request.getSprache(),
            request.getBewertungConf(),
            request.getAntwort(),
            request.getBewertung(),
            request.getFinalScore(),
            request.getGrade()
        );
        // The response is always 200. The grading outcome travels inside the result DTO, and any
        // exception from the evaluator is left to Spring's error handling.
        return ResponseEntity.ok(result);
    }

    /**
     * POST /testmustercode
     * Testet den Code der Musterlösung
     */
    @PostMapping("/testmustercode")
    public ResponseEntity<BewerteResultDto> testmustercode(@RequestBody BewerteRequestDto request) {
        // Only language and grading configuration are read, so the other request fields may stay
        // empty for this call.
        BewerteResultDto result = CodeCheckBewerter.testMustercode(
            request.getSprache(),
            request.getBewertungConf()
        );
        return ResponseEntity.ok(result);
    }
}
