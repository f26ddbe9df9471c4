/*
 * Exposes a liveness check and an admin info endpoint under /pluginsourcecode. The info content is
 * computed by the shared BaseInfoController, with which InfoControllerImplementation registers
 * itself to supply this service's values.
 */
package at.letto.pluginsourcecode.controller;

import at.letto.basespringboot.controller.BaseInfoController;
import at.letto.dto.ServiceInfoDTO;
import at.letto.pluginsourcecode.config.TomcatConfiguration;

import org.springframework.context.ApplicationContext;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class InfoController {

    private final ApplicationContext applicationContext;
    private final TomcatConfiguration tomcatConfiguration;
    private final BaseInfoController baseInfoController;

    public InfoController( ApplicationContext applicationContext, TomcatConfiguration tomcatConfiguration, BaseInfoController baseInfoController) {
        this.applicationContext=applicationContext;
        this.tomcatConfiguration=tomcatConfiguration;
        this.baseInfoController=baseInfoController;
    }

    /**
     * This mapping has no method restriction, so it answers any HTTP method with the fixed text
     * "pong" and uses no other bean.
     */
    @RequestMapping("/pluginsourcecode/ping")
    public ResponseEntity<String> ping() {
        return ResponseEntity.ok("pong");
    }

    @GetMapping("/pluginsourcecode/infoadmin")
    public ResponseEntity<ServiceInfoDTO> admininfo() {
        return ResponseEntity.ok(baseInfoController.calcInfo(true));
    }

}
