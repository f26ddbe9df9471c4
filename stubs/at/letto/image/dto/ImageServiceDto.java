// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.image.dto;

public class ImageServiceDto {

    public enum SERVICEMODE {
        LOCAL, REST;

        /** Name in beliebiger Schreibweise, ein unbekannter oder fehlender Wert wirft eine Exception */
        public static SERVICEMODE parse(String mode) {
            return valueOf(mode.toUpperCase());
        }
    }
}
