/*
 * Grading result: success flag, points awarded and per-test feedback text, built by
 * CodeCheckBewerter.
 */
package at.letto.plugins.codecheck.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BewerteResultDto {
    private boolean ok;
    private double punkte;
    private String feedback;
}
