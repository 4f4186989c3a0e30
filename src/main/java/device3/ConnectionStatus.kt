package device3

// In this order: ItemClickHandler2 routes a device click by ordinal (1 pair, 2 connected dialog, 3 connect).
enum class ConnectionStatus { CONNECTING, PAIRING, CONNECTED, DISCONNECTED }
