package at.letto.pluginsourcecode.service;

import at.letto.image.dto.ImageServiceDto;
import at.letto.image.restclient.RestImageService;
import at.letto.pluginsourcecode.config.MicroServiceConfiguration;
import at.letto.pluginsourcecode.config.TomcatConfiguration;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Service für diverse Libs von Letto
 */
@Slf4j
@Component
public class LettoService {

    /************************************************************************************************************
     *                                         Member
     *************************************************************************************************************/
    @Autowired TomcatConfiguration tomcatConfiguration;
    @Autowired MicroServiceConfiguration microServiceConfiguration;

    /**
     * Stays null until the first successful call to getImageService.
     */
    private RestImageService imageService = null;

    /**
     * Initialisiert den ImageService nur bei Bedarf. Das spart Ressourcen.
     * @return ImageService
     */
    public synchronized RestImageService getImageService() {
        if (imageService == null) {
            // If construction throws, the exception is logged and null is returned. The field
            // stays null, so the next call tries again.
            try {
                imageService = new RestImageService(microServiceConfiguration.getImageServiceUri(),
                                                    microServiceConfiguration.getImageServiceUser(),
                                                    microServiceConfiguration.getImageServicePassword(),
                                                    ImageServiceDto.SERVICEMODE.parse(microServiceConfiguration.getImageServiceMode()),
                                                    microServiceConfiguration.getImageServiceTempDir());
            } catch (Exception e) {
                log.error("ImageService kann nicht erzeugt werden", e);
            }
        }
        return imageService;
    }

}
