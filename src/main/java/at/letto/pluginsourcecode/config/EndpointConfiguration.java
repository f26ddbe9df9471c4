/*
 * Supplies "/pluginsourcecode" as this microservice's service path for the shared endpoint
 * interface.
 */
package at.letto.pluginsourcecode.config;

import at.letto.restclient.endpoint.EndpointInterface;

public class EndpointConfiguration implements EndpointInterface {
    @Override
    public String servicepath() {
        return "/pluginsourcecode";
    }
}
