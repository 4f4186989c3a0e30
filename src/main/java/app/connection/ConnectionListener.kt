package app.connection

/** Told about a device connection; DeviceManager's default listener ignores it. */
interface ConnectionListener
