#!/usr/bin/env bash
# Installs the Debian packages the build needs when they are missing: aapt (makes R and the
# resource package) and android-framework-res (the framework-res.apk aapt links against).
set -e
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y "${missing[@]}"
fi
