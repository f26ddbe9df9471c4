// Stub: Platzhalter für die Security-Bibliothek, hält Konfiguration und Endpoint, ohne Security
package at.letto.basespringboot.security;

import at.letto.basespringboot.config.BaseMicroServiceConfiguration;
import at.letto.restclient.endpoint.EndpointInterface;

import org.springframework.stereotype.Component;

@Component
public class WebSecurityConfig {

    private BaseMicroServiceConfiguration configuration;
    private EndpointInterface endpoint;

    public void init(BaseMicroServiceConfiguration configuration, EndpointInterface endpoint) {
        this.configuration = configuration;
        this.endpoint = endpoint;
    }
}
