/*
 * Shared constants holding two ASN.1 object identifiers, built once from dotted-decimal strings.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface CurveOids {

    ASN1ObjectIdentifier oidArc13 = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    ASN1ObjectIdentifier oidArc14 = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
