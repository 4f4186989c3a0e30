package device3

enum class ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED, PAIRING }
