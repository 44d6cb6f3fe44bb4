#!/bin/bash
# Builds the plug-in and the Eclipse workbench (Maven Central bundles), then starts the workbench with
# the plug-in installed. Usage: ./start.sh [workspace folder] (default: ~/font-workspace). Needs $DISPLAY.
set -e
cd "$(dirname "$0")"
WS=$(readlink -f "${1:-$HOME/font-workspace}")
mvn -B -q -DskipTests package
mvn -B -q -f eclipse-host/pom.xml package
eclipse-host/mkconfig.sh "$(readlink -f target/com.fenreren.microej.fontgenerator-0.8.0.jar)"
WS="$WS" exec eclipse-host/run.sh
