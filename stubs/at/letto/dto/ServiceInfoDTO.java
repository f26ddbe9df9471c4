// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.dto;

import at.letto.service.microservice.AdminInfoDto;

import java.util.Date;

import lombok.Data;

@Data
public class ServiceInfoDTO {
    private String serviceName;
    private String author;
    private String version;
    private Date startTime;
    private String mainClass;
    /** nur bei Admin-Abfragen gesetzt */
    private AdminInfoDto adminInfo;
}
