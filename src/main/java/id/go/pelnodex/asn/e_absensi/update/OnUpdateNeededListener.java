/*
 * Package-private single-method callback interface that hands implementers a redirect URL string.
 */
package id.go.pelnodex.asn.e_absensi.update;

interface OnUpdateNeededListener {
    void onUpdateNeeded(final String redirectUrl);
}
