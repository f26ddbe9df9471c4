package at.letto.pluginsourcecode;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.system.ApplicationHome;
import org.springframework.context.ApplicationContext;

/**
 * Startklasse des Services, sucht die Beans in ganz at.letto (auch in stubs/)
 */
@SpringBootApplication(scanBasePackages = "at.letto")
public class PluginsourcecodeApplication {

    /** der laufende Spring-Kontext */
    public static ApplicationContext context;

    /** das Manifest der eigenen Jar-Datei, null wenn nicht aus einer Jar gestartet */
    public static Manifest manifest;

    public static void main(String[] args) throws IOException {
        File jar = new ApplicationHome(PluginsourcecodeApplication.class).getSource();
        if (jar != null && jar.isFile()) {
            try (JarFile jarFile = new JarFile(jar)) {
                manifest = jarFile.getManifest();
            }
        }
        context = SpringApplication.run(PluginsourcecodeApplication.class, args);
    }

}
