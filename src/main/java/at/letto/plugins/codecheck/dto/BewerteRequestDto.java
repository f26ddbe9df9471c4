package at.letto.plugins.codecheck.dto;

import lombok.Data;

/**
 * Anfrage an /bewerte und /testmustercode
 */
@Data
public class BewerteRequestDto {
    /** java oder python */
    private String sprache;
    private String bewertungConf;
    private String antwort;
    private String bewertung;
    private double finalScore;
    private Boolean grade;
}
