package at.letto.pluginsourcecode.service;

import org.springframework.stereotype.Service;

/**
 * Service für diverse Plugins.
 */
@Service
public class PluginService {


}
