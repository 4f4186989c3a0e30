// Stand-in for the ad SDK's network client type (not served) that SerialUtils.getNetworkClient returns; it sends nothing.
package app.network

interface NetworkClient
