// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.restclient.endpoint;

import at.letto.dto.ServiceInfoDTO;
import at.letto.service.microservice.AdminInfoDto;

import java.util.jar.Manifest;

import org.springframework.context.ApplicationContext;

/** Rückruf des BaseInfoController in den Service */
public interface InfoControllerInterface {
    void setInfo(ServiceInfoDTO serviceInfoDTO, boolean admin);
    void setInfo(AdminInfoDto adminInfoDto);
    ApplicationContext getContext();
    Manifest getManifest();
    Class getMainClass();
}
