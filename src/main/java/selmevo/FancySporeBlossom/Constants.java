/*
 * Shared constants: the namespace used for registry IDs, a display name, and a logger named after
 * that display name.
 */
package selmevo.FancySporeBlossom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "fancysporeblossom";
    public static final String MOD_NAME = "FancySporeBlossomForked";
    public static final Logger LOG = LoggerFactory.getLogger(Constants.MOD_NAME);
}
