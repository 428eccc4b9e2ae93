/*
 * Holds one color as hue in degrees, chroma, J, J*, a* and b*, and converts between that form and
 * packed ARGB. fromArgb passes channels through ArrayChecks.toLinear and its matrices, per-channel
 * scaling, a nonlinear response and opponent sums built from fields of mk3.k. b builds the same
 * fields from J, chroma and hue alone, and toXyz reverses the forward steps with a given mk3 and
 * packs the result through XyzColor.argbFromXyz.
 */
package unnamed;

import android.graphics.Color;

public final class wt {
    public final float hue;
    public final float chroma;
    public final float j;
    public final float jstar;
    public final float astar;
    public final float bstar;

    public wt(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static wt fromArgb(int argb) {
        mk3 vc = mk3.k;
        // Only the red, green and blue bytes are read; alpha has no effect.
        float redL = ArrayChecks.toLinear(Color.red(argb));
        float greenL = ArrayChecks.toLinear(Color.green(argb));
        float blueL = ArrayChecks.toLinear(Color.blue(argb));
        float[][] rgbToXyz = ArrayChecks.LINEAR_RGB_TO_XYZ;
        float x = rgbToXyz[0][0] * redL + rgbToXyz[0][1] * greenL + rgbToXyz[0][2] * blueL;
        float y = rgbToXyz[1][0] * redL + rgbToXyz[1][1] * greenL + rgbToXyz[1][2] * blueL;
        float z = rgbToXyz[2][0] * redL + rgbToXyz[2][1] * greenL + rgbToXyz[2][2] * blueL;
        float[][] xyzToCam = ArrayChecks.XYZ_TO_CAM_RGB;
        float rT = xyzToCam[0][0] * x + xyzToCam[0][1] * y + xyzToCam[0][2] * z;
        float gT = xyzToCam[1][0] * x + xyzToCam[1][1] * y + xyzToCam[1][2] * z;
        float bT = xyzToCam[2][0] * x + xyzToCam[2][1] * y + xyzToCam[2][2] * z;
        float rD = vc.g[0] * rT;
        float gD = vc.g[1] * gT;
        float bD = vc.g[2] * bT;
        // Each channel gets pow(|x| * h / 100, 0.42), then 400 * f / (f + 27.13) with the sign
        // restored, so magnitudes stay below 400; f = 27.13 gives 200.
        float rAF = (float) Math.pow(Math.abs(rD) * vc.h / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * vc.h / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * vc.h / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        float hueDegrees = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        float hueDegrees1;
        // atan2 gives -180 to 180 degrees, which is wrapped into [0, 360); -90 becomes 270.
        if (hueDegrees < 0.0F) {
            hueDegrees1 = hueDegrees + 360.0F;
        } else {
            hueDegrees1 = hueDegrees;
            if (hueDegrees >= 360.0F) {
                hueDegrees1 = hueDegrees - 360.0F;
            }
        }

        float hRad = 3.1415927F * hueDegrees1 / 180.0F;
        float jValue = (float) Math.pow(p2 * vc.b / vc.a, vc.j * vc.d) * 100.0F;
        Math.sqrt(jValue / 100.0F);
        float aPlus4 = vc.a + 4.0F;
        float t = (float) (Math.cos((hueDegrees1 < 20.14 ? 360.0F + hueDegrees1 : hueDegrees1) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * vc.e * vc.c * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // chroma is (1.64 - pow(0.29, f))^0.73 * t^0.9 * sqrt(J / 100); J 25 halves it.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.f), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(jValue / 100.0);
        Math.sqrt(alpha * vc.d / aPlus4);
        // M* is ln(1 + 0.0228 * i * chroma) / 0.0228, as 43.85965 is 1 / 0.0228; a* and b* place
        // it at the hue angle.
        float mstar = (float) Math.log(vc.i * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRadians = hRad;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // J* is 1.7 J / (1 + 0.007 J); J 50 gives 85 / 1.35, about 62.96.
        return new wt(hueDegrees1, chroma, jValue, 1.7F * jValue / (0.007F * jValue + 1.0F), astar, bstar);
    }

    /**
     * Arguments are j, chroma, hue, while the constructor takes hue first and j third; J*, a* and
     * b* follow the same formulas as fromArgb.
     */
    public static wt b(float j, float chroma, float hue) {
        mk3 vc = mk3.k;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float aPlus4 = vc.a + 4.0F;
        float m = vc.i * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * vc.d / aPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);

        return new wt(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public final int toXyz(mk3 vc) {
        // A zero chroma or J gives 0 and avoids dividing by sqrt(0); the exponent 1.1111 is 1 /
        // 0.9, undoing the t^0.9 step.
        float alpha = chroma != 0.0 && j != 0.0 ? chroma / (float) Math.sqrt(j / 100.0) : 0.0f;
        float t =
                (float)
                        Math.pow(
                                alpha / Math.pow(1.64 - Math.pow(0.29, vc.f), 0.73),
                                1.1111111111111112);
        double hRad = hue * 3.1415927F / 180.0F;
        float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
        // ac undoes the power that produced J, and p2 = ac / b recovers the sum that fed J.
        float ac = vc.a * (float) Math.pow(j / 100.0, 1.0 / vc.d / vc.j);
        float p1 = eHue * 3846.1538F * vc.e * vc.c;
        float p2 = ac / vc.b;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma is the a, b magnitude that reproduces t at this hue; the three responses are then
        // rebuilt from p2, a and b.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11 * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // Each response inverts 400 * f / (f + 27.13) through |x| * 27.13 / (400 - |x|), floored
        // at 0 above 400, then is raised to 1 / 0.42 and scaled by 100 / h with its sign.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / vc.h) * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / vc.h) * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / vc.h) * (float) Math.pow(bCBase, 2.380952380952381);
        // Dividing by g undoes the per-channel scaling of fromArgb before CAM_RGB_TO_XYZ gives x,
        // y, z.
        float rF = rC / vc.g[0];
        float gF = gC / vc.g[1];
        float bF = bC / vc.g[2];

        float[][] camToXyz = ArrayChecks.CAM_RGB_TO_XYZ;
        float x = camToXyz[0][0] * rF + camToXyz[0][1] * gF + camToXyz[0][2] * bF;
        float y = camToXyz[1][0] * rF + camToXyz[1][1] * gF + camToXyz[1][2] * bF;
        float z = camToXyz[2][0] * rF + camToXyz[2][1] * gF + camToXyz[2][2] * bF;

        return XyzColor.argbFromXyz(x, y, z);
    }
}
