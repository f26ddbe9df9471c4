/*
 * Spring configuration that inherits the shared microservice settings and passes itself and the
 * endpoint path to the web security setup once injection is done.
 */
package at.letto.pluginsourcecode.config;

import at.letto.basespringboot.config.BaseMicroServiceConfiguration;
import at.letto.basespringboot.security.WebSecurityConfig;

import jakarta.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MicroServiceConfiguration extends BaseMicroServiceConfiguration {

    @Autowired private WebSecurityConfig webSecurityConfig;

    /**
     * Runs after field injection, so webSecurityConfig is already set when init is called.
     */
    @PostConstruct
    public void init() {
        webSecurityConfig.init(this, new EndpointConfiguration());
    }

}
