/*
 * Supplies service-specific data to the shared info controller. After injection it registers
 * itself on BaseInfoController, writes the service name and author into ServiceInfoDTO and copies
 * the three Tomcat ports into AdminInfoDto. It also exposes the application context, manifest and
 * main class held by PluginsourcecodeApplication.
 */
package at.letto.pluginsourcecode.controller;

import at.letto.basespringboot.controller.BaseInfoController;
import at.letto.dto.ServiceInfoDTO;
import at.letto.pluginsourcecode.PluginsourcecodeApplication;
import at.letto.pluginsourcecode.config.TomcatConfiguration;
import at.letto.restclient.endpoint.InfoControllerInterface;
import at.letto.service.microservice.AdminInfoDto;

import jakarta.annotation.PostConstruct;

import java.util.jar.Manifest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class InfoControllerImplementation implements InfoControllerInterface {

    @Autowired private BaseInfoController baseInfoController;

    @Autowired private TomcatConfiguration tomcatConfiguration;

    @PostConstruct
    private void init() {
        // The registration has to run after injection, which is why it sits in the PostConstruct
        // method. Until it runs, BaseInfoController holds no reference to this object.
        baseInfoController.setInfoControllerInterface(this); /* hier den Interceptor setzen */
    }

    /**
     * The admin flag is not read here, so admin and normal info get the same name and author.
     */
    public void setInfo(ServiceInfoDTO serviceInfoDTO, boolean admin) {
        serviceInfoDTO.setServiceName("pluginsourcodeservice");
        serviceInfoDTO.setAuthor("Anna Beispiel");
    }

    public void setInfo(AdminInfoDto adminInfoDto) {
        // The port values come from TomcatConfiguration, which read them once at startup.
        adminInfoDto.setHttpPort(tomcatConfiguration.getHttpPort());
        adminInfoDto.setHttpsPort(tomcatConfiguration.getHttpsPort());
        adminInfoDto.setAjpPort(tomcatConfiguration.getAjpPort());
    }

    public ApplicationContext getContext() { return PluginsourcecodeApplication.context; }

    public Manifest getManifest() {
        return PluginsourcecodeApplication.manifest;
    }

    public Class getMainClass() {
        return  PluginsourcecodeApplication.class;
    }

}
