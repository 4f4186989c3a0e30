package device3

/** Why connecting to a device failed. */
enum class ConnectStatus { CONNECT_FAILED, TIME_OUT, UNAUTHORIZED, TOO_MANY_PAIRED_DEVICES, BLOCKED, PIN_VERITY_FAILED, CUSTOM_ERROR }
