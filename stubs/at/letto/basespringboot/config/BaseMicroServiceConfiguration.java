// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.basespringboot.config;

import lombok.Getter;
import org.apache.catalina.connector.Connector;
import org.springframework.beans.factory.annotation.Value;

/**
 * Einstellungen des Microservices aus application.properties und die Tomcat-Connectoren
 */
@Getter
public class BaseMicroServiceConfiguration {

    @Value("${pluginsourcecode.https.port}") private int pluginsourcecodeHttpsPort;
    @Value("${pluginsourcecode.http.port}")  private int pluginsourcecodeHttpPort;
    @Value("${pluginsourcecode.ajp.port}")   private int pluginsourcecodeAjpPort;

    @Value("${imageservice.uri}")      private String imageServiceUri;
    @Value("${imageservice.user}")     private String imageServiceUser;
    @Value("${imageservice.password}") private String imageServicePassword;
    @Value("${imageservice.mode}")     private String imageServiceMode;
    @Value("${imageservice.tempdir}")  private String imageServiceTempDir;

    /** AJP-Connector ohne Secret, es ist keines konfiguriert */
    public Connector createAjpConnector(int port) {
        Connector connector = new Connector("AJP/1.3");
        connector.setPort(port);
        connector.setProperty("secretRequired", "false");
        return connector;
    }

    public Connector createStandardConnector(int port) {
        Connector connector = new Connector("HTTP/1.1");
        connector.setPort(port);
        return connector;
    }
}
