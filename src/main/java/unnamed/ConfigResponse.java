package unnamed;

import java.util.List;

/** The remote config that RemoteConfigManager loads: the keys to load, the candidates, the keys still valid. */
public class ConfigResponse {

    public List<String> keys;
    public List<String> candidateKeys;
    public List<String> validKeys;
}
