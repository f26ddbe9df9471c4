// Stub: Ersatz für die gemeinsame Bibliothek, hält nur die Verbindungseinstellungen
package at.letto.image.restclient;

import at.letto.image.dto.ImageServiceDto;

import java.net.URI;
import java.net.URISyntaxException;

import lombok.Getter;

@Getter
public class RestImageService {

    private final URI uri;
    private final String user;
    private final String password;
    private final ImageServiceDto.SERVICEMODE mode;
    private final String tempDir;

    public RestImageService(String uri, String user, String password, ImageServiceDto.SERVICEMODE mode, String tempDir) throws URISyntaxException {
        this.uri = new URI(uri);
        this.user = user;
        this.password = password;
        this.mode = mode;
        this.tempDir = tempDir;
    }
}
