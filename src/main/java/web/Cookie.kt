package web

class Cookie(header: String) {


	lateinit var name: String
	lateinit var value: String

	lateinit var path: String
	lateinit var domain: String
	private var secure: Boolean? = null


	init {

		val properties = header.split(";")

		if (!properties.isNullOrEmpty()) {
			parseNameValue(properties[0])
		}

		// Segments are matched by substring, and the first match wins. The first name=value
		// segment is skipped.
		for (property in properties.drop(1)) {
			when {
				property.contains("Domain") -> parseDomain(property)
				property.contains("Path") -> parsePath(property)
				property.contains("Secure") -> secure = true
			}
		}
	}


	private fun parseDomain(domainString: String) {
		val domainPieces = domainString.split("=")
		if (domainPieces.size > 1) {
			domain = domainPieces[1]
		}
	}

	private fun parsePath(pathString: String) {
		val pathPieces = pathString.split("=")
		if (pathPieces.size > 1) {
			path = pathPieces[1]
		}
	}


	/**
	 * Everything after the first '=' is kept, so "a=b=c" gives value "b=c". If there
	 * is no '=', name and value stay unset.
	 */
	private fun parseNameValue(nameValueString: String) {
		val nameValuePieces = nameValueString.split("=", limit = 2)
		if (nameValuePieces.size > 1) {
			name = nameValuePieces[0]
			value = nameValuePieces[1]
		}
	}

}
