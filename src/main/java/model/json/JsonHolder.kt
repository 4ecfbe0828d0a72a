/*
 * Mutable holder for a nullable JSONObject, null until assigned.
 */
package model.json

import org.json.JSONObject

class JsonHolder {
    var json: JSONObject? = null
}
