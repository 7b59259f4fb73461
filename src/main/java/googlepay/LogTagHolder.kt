package googlepay

import log.LogUtil

// Log tag shared within this package.
internal val tag: String = LogUtil.getTag()
