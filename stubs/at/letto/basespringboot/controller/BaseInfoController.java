// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.basespringboot.controller;

import at.letto.dto.ServiceInfoDTO;
import at.letto.restclient.endpoint.InfoControllerInterface;
import at.letto.service.microservice.AdminInfoDto;

import java.util.Date;
import java.util.jar.Manifest;

import lombok.Setter;
import org.springframework.stereotype.Component;

/**
 * Erzeugt die Service-Info, der Service ergänzt sie über das registrierte InfoControllerInterface
 */
@Component
public class BaseInfoController {

    @Setter private InfoControllerInterface infoControllerInterface;

    public ServiceInfoDTO calcInfo(boolean admin) {
        ServiceInfoDTO info = new ServiceInfoDTO();
        Manifest manifest = infoControllerInterface.getManifest();
        if (manifest != null) info.setVersion(manifest.getMainAttributes().getValue("Implementation-Version"));
        info.setStartTime(new Date(infoControllerInterface.getContext().getStartupDate()));
        info.setMainClass(infoControllerInterface.getMainClass().getName());
        infoControllerInterface.setInfo(info, admin);
        if (admin) {
            AdminInfoDto adminInfo = new AdminInfoDto();
            infoControllerInterface.setInfo(adminInfo);
            info.setAdminInfo(adminInfo);
        }
        return info;
    }
}
