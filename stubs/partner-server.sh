#!/usr/bin/env bash
# Stand-in for the partner API: WireMock standalone serving the mappings in stubs/mappings on
# localhost, in the foreground until Ctrl-C. Ports: HTTP 8080, HTTPS 8443, HTTPS with a required
# client certificate 8444 (override with HTTP_PORT, HTTPS_PORT, MTLS_PORT).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
jar="$here/target/wiremock-standalone-3.13.2.jar"
[ -f "$jar" ] || mvn -q -B -f "$here/../pom.xml" dependency:copy \
	-Dartifact=org.wiremock:wiremock-standalone:3.13.2 -DoutputDirectory="$here/target"
tls=(--root-dir "$here" --bind-address 127.0.0.1 --keystore-type PKCS12 --keystore-password changeit
	--key-manager-password changeit --https-keystore "$here/server-keystore.p12")
java -jar "$jar" "${tls[@]}" --port "${HTTP_PORT:-8080}" --https-port "${HTTPS_PORT:-8443}" &
trap 'kill $! 2>/dev/null' EXIT
java -jar "$jar" "${tls[@]}" --disable-http --https-port "${MTLS_PORT:-8444}" --https-require-client-cert \
	--https-truststore "$here/server-truststore.p12" --truststore-type PKCS12 --truststore-password changeit
