// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.service.microservice;

import lombok.Data;

@Data
public class AdminInfoDto {
    private int httpPort;
    private int httpsPort;
    private int ajpPort;
}
