/*
 * Starts the whole service through its main method on free ports, then calls its REST endpoints
 * over HTTP and checks the results. It also checks the cached image service of LettoService. The
 * @BeforeAll and @AfterAll methods start and close the one shared context that all tests use.
 */
package at.letto.pluginsourcecode;

import at.letto.dto.ServiceInfoDTO;
import at.letto.plugins.codecheck.dto.BewerteRequestDto;
import at.letto.plugins.codecheck.dto.BewerteResultDto;
import at.letto.pluginsourcecode.config.MicroServiceConfiguration;
import at.letto.pluginsourcecode.service.LettoService;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpMethod;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.RestClient;

import static org.junit.jupiter.api.Assertions.*;

/** startet den Service über die Startklasse auf freien Ports */
class PluginsourcecodeApplicationTest {

    /**
     * The two IN comments, one of them after code on the class line, give the inputs "3 4" and "10
     * 20" and the expected outputs 7 and 30.
     */
    static final String MUSTER = """
            class Summe { // IN 3 4
                // IN 10 20
                public static void main(String[] a) {
                    java.util.Scanner s = new java.util.Scanner(System.in);
                    System.out.println(s.nextInt() + s.nextInt());
                }
            }""";

    static int https, http, ajp;

    @BeforeAll
    static void starte() throws IOException {
        // Port 0 lets the OS choose a free port, and the socket is closed again before the service
        // binds to it.
        https = freierPort(); http = freierPort(); ajp = freierPort();
        // main stores the started context in a static field, which the other tests and stoppe()
        // read.
        PluginsourcecodeApplication.main(new String[]{"--pluginsourcecode.https.port=" + https,
                "--pluginsourcecode.http.port=" + http, "--pluginsourcecode.ajp.port=" + ajp});
    }

    @AfterAll
    static void stoppe() {
        ((ConfigurableApplicationContext) PluginsourcecodeApplication.context).close();
    }

    static int freierPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) { return socket.getLocalPort(); }
    }

    static RestClient client(int port) {
        return RestClient.create("http://localhost:" + port);
    }

    @Test
    void ping() {
        // client() always uses the http scheme, so these calls expect the port configured as https
        // to answer plain HTTP.
        for (int port : new int[]{https, http})
            for (HttpMethod methode : new HttpMethod[]{HttpMethod.GET, HttpMethod.POST, HttpMethod.DELETE})
                assertEquals("pong", client(port).method(methode).uri("/pluginsourcecode/ping").retrieve().body(String.class));
    }

    @Test
    void infoadmin() {
        ServiceInfoDTO info = client(https).get().uri("/pluginsourcecode/infoadmin").retrieve().body(ServiceInfoDTO.class);
        assertEquals("Anna Beispiel", info.getAuthor());
        assertEquals(PluginsourcecodeApplication.class.getName(), info.getMainClass());
        assertNotNull(info.getStartTime());
        // The expected values are in the order http, https, ajp, and the actual values are read in
        // that same order.
        assertArrayEquals(new int[]{http, https, ajp},
                new int[]{info.getAdminInfo().getHttpPort(), info.getAdminInfo().getHttpsPort(), info.getAdminInfo().getAjpPort()});
    }

    /**
     * grade and bewertung stay unset, so points are proportional and are awarded.
     */
    static BewerteResultDto post(String pfad, String antwort) {
        BewerteRequestDto request = new BewerteRequestDto();
        request.setSprache("java");
        request.setBewertungConf(MUSTER);
        request.setAntwort(antwort);
        request.setFinalScore(4);
        return client(http).post().uri(pfad).body(request).retrieve().body(BewerteResultDto.class);
    }

    @Test
    void bewerte() {
        // This answer always prints 7, so test 1 passes and test 2 fails, which gives 1/2 × 4 = 2
        // points.
        BewerteResultDto result = post("/bewerte", MUSTER.replace("s.nextInt() + s.nextInt()", "7"));
        assertFalse(result.isOk());
        assertEquals(2, result.getPunkte());
        assertTrue(result.getFeedback().contains("Test 2 (Eingabe: 10 20): erwartet: 30, erhalten: 7"), result.getFeedback());
    }

    @Test
    void testmustercode() {
        // testmustercode ignores the answer, so null is enough here.
        BewerteResultDto result = post("/testmustercode", null);
        assertTrue(result.isOk());
        assertTrue(result.getFeedback().contains("Ausgabe: 7") && result.getFeedback().contains("Ausgabe: 30"), result.getFeedback());
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void imageService(CapturedOutput output) {
        LettoService lettoService = PluginsourcecodeApplication.context.getBean(LettoService.class);
        assertEquals("localhost", lettoService.getImageService().getUri().getHost());
        // The same instance on repeated calls shows that the image service is created once and
        // then cached.
        assertSame(lettoService.getImageService(), lettoService.getImageService());
        // ein unbekannter Modus wird protokolliert und gibt null, der nächste Aufruf versucht es erneut
        MicroServiceConfiguration configuration = new MicroServiceConfiguration();
        ReflectionTestUtils.setField(configuration, "imageServiceUri", "http://localhost:8090/images");
        // An unknown mode makes the creation fail; the failure is logged and null is returned.
        ReflectionTestUtils.setField(configuration, "imageServiceMode", "keiner");
        LettoService neu = new LettoService();
        ReflectionTestUtils.setField(neu, "microServiceConfiguration", configuration);
        assertNull(neu.getImageService());
        assertTrue(output.getOut().contains("ImageService kann nicht erzeugt werden"));
        // The failed attempt was not cached, so the next call with a valid mode in any case
        // creates the service.
        ReflectionTestUtils.setField(configuration, "imageServiceMode", "Rest");
        assertNotNull(neu.getImageService());
    }
}
