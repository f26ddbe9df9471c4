// Stub: Ersatz für die gemeinsame Bibliothek, nur aufgerufene Teile
package at.letto.restclient.endpoint;

public interface EndpointInterface {
    /** Pfad-Präfix des Services */
    String servicepath();
}
