/*
 * Builds the embedded Tomcat for this service from the ports held by the shared microservice
 * configuration. The constructor copies the three port numbers once. The factory bean then adds an
 * AJP connector and a plain HTTP connector, and the nested customizer assigns the HTTPS port to
 * the factory's main connector. It also supplies the message source for localized texts.
 */
package at.letto.pluginsourcecode.config;

import lombok.Getter;

import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.boot.web.servlet.server.ConfigurableServletWebServerFactory;
import org.springframework.boot.web.servlet.server.ServletWebServerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

/**
 * Tomcat Konfiguration
 */
@Configuration
public class TomcatConfiguration {

    /************************************************************************************************************
     *                                         Member
     *************************************************************************************************************/
    private MicroServiceConfiguration microServiceConfiguration;

    @Getter private int httpPort;
    @Getter private int httpsPort;
    @Getter private int ajpPort;


    /************************************************************************************************************
     *                                         Konstruktor
     *************************************************************************************************************/
    public TomcatConfiguration(MicroServiceConfiguration microServiceConfiguration) {
        // The ports are copied as ints at construction, so the getters return these values even if
        // the microservice configuration changes later.
        this.microServiceConfiguration=microServiceConfiguration;
        this.httpPort=this.microServiceConfiguration.getPluginsourcecodeHttpPort();
        this.httpsPort=this.microServiceConfiguration.getPluginsourcecodeHttpsPort();
        this.ajpPort=this.microServiceConfiguration.getPluginsourcecodeAjpPort();
    }

    @Bean
    public ServletWebServerFactory servletHTTPContainer() {
        final TomcatServletWebServerFactory tomcat = new TomcatServletWebServerFactory();
        // Both extra connectors come from the shared configuration and each has its own port, so
        // together with the main connector the service listens on three ports.
        tomcat.addAdditionalTomcatConnectors(microServiceConfiguration.createAjpConnector(ajpPort));
        tomcat.addAdditionalTomcatConnectors(microServiceConfiguration.createStandardConnector(httpPort));
        return tomcat;
    }

    @Configuration
    public class CustomContainer implements WebServerFactoryCustomizer<ConfigurableServletWebServerFactory>
    {
        @Override
        public void customize(ConfigurableServletWebServerFactory factory)
        {
            // Sets the factory's default connector to the HTTPS port, separate from the HTTP port
            // of the extra connector.
            factory.setPort(httpsPort);
        }
    }

    @Bean
    public MessageSource messageSource() {
        final ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();
        // Message files are looked up on the classpath under locale/messages, for example
        // locale/messages_de.properties for German texts.
        messageSource.setBasename("classpath:locale/messages");
        // Loaded files are checked again at most every 10 seconds, so changed message files are
        // picked up after up to 10 seconds.
        messageSource.setCacheSeconds(10);
        messageSource.setDefaultEncoding("UTF-8");
        return messageSource;
    }
}
