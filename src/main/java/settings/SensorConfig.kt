package settings

/**
 * The compass sensor's remote setting (config.ApiClient): JSON {"isOldSensor": true} makes the compass use the old
 * orientation sensor; by default it does not.
 */
object SensorConfig {
    @JvmStatic
    fun getKey(): String = "compass_sensor_config"

    @JvmStatic
    fun getDefaultValue(): String = "{\"isOldSensor\":false}"
}
