/*
 * Applies a fixed, branch-free network of AND, OR, XOR and complement operations to the fields of
 * an alg object held by reference, updating them in place. The constructor stores that object, and
 * each call to a(byte[], byte[]) runs the whole network once. Many steps combine a field with its
 * own earlier value, so the result depends on what earlier calls, or other code sharing the same
 * alg, left there. Repeated calls therefore keep changing the state. Fields are reused as scratch
 * slots throughout, so the order of the statements carries the meaning.
 */
package com.google.android.gms.internal;

/**
 * Keeps no state of its own besides the reference; every effect of a() lands in the alg instance
 * it was given.
 */
final class amt
  implements alj
{
  /**
   * Never reassigned after construction, so every call mutates the same instance the caller passed
   * in, and any other holder of that instance sees the changes.
   */
  private alg a;
  
  /**
   * The reference is stored as given with no null check; a null argument only shows up as a
   * NullPointerException on the first field access inside a().
   */
  amt(alg state)
  {
    a = state;
  }
  
  // Runs one fixed sequence of bitwise mixing steps over the shared state; the byte arrays are not read.
  @Override
  public final void a(byte[] input, byte[] output)
  {
    // Every x ^ 0xFFFFFFFF below is a bitwise complement, because that literal is the int -1 with
    // all bits set. Here bo keeps the bits of D that are clear in T. With four bits, D=1100 and
    // T=1010 give ~T=0101 and bo=0100.
    a.bo = (a.D & (a.T ^ 0xFFFFFFFF));
    // bo serves as scratch and is folded into bT, which keeps its previous contents, so bT after a
    // call depends on bT before it; bo is overwritten on the next line, so this XOR must come
    // first.
    a.bT ^= a.bo;
    a.bo = (a.ab | a.T);
    a.bo ^= a.aZ;
    // aK and the values built from it (bL, az) are read again much later, after L is updated, for
    // example in aK |= L; moving these lines below that update would change every dependent
    // result.
    a.aK = (a.T ^ a.D);
    a.bL = (a.aK ^ a.ab);
    a.az = (a.aK & (a.ab ^ 0xFFFFFFFF));
    // bJ = T & D is the common base of bK, cd, bi, ba, ci and bz in the next dozen lines, and each
    // of them must be formed before bJ is reassigned further down. Example: T=1010, D=1100 gives
    // bJ=1000.
    a.bJ = (a.T & a.D);
    a.bK = (a.bJ & (a.ab ^ 0xFFFFFFFF));
    // Since bK was bJ & ~ab, XOR with bJ leaves bJ & ab. Example: bJ=1000, ab=1001 gives ~ab=0110,
    // bJ & 0110 = 0000, and 0000 ^ 1000 = 1000, which is bJ & ab.
    a.bK ^= a.bJ;
    a.cd = (a.ab | a.bJ);
    a.cd ^= a.aZ;
    a.bi = (a.ab | a.bJ);
    a.ba = (a.D & (a.bJ ^ 0xFFFFFFFF));
    a.ap = (a.ab | a.ba);
    a.ap ^= a.aZ;
    // ci and bz both start from bJ & ~ab but are finished with different fields, T and D, so they
    // differ only through that final XOR.
    a.ci = (a.bJ & (a.ab ^ 0xFFFFFFFF));
    a.ci ^= a.T;
    a.bz = (a.bJ & (a.ab ^ 0xFFFFFFFF));
    a.bz ^= a.D;
    a.aE &= (a.I ^ 0xFFFFFFFF);
    a.aE ^= a.aV;
    a.au |= a.I;
    a.au ^= a.aW;
    a.au = (a.Y & (a.au ^ 0xFFFFFFFF));
    a.au ^= a.aE;
    // h receives the accumulated au here and is then used as a mask by many later steps, so all of
    // them see this update.
    a.h ^= a.au;
    a.au = (a.A & a.I);
    a.au ^= a.c;
    a.bD ^= a.au;
    a.av ^= a.bD;
    a.aH ^= a.av;
    a.z ^= a.aH;
    // Keeps the bits of r that z does not cover. Example: r=1010 and z=0110 give ~z=1001 and
    // aH=1000.
    a.aH = (a.r & (a.z ^ 0xFFFFFFFF));
    // av and bD receive the same value z | r. bD is then XORed with r, which leaves z & ~r.
    // Example: z=0110 and r=1010 give 1110 ^ 1010 = 0100.
    a.av = (a.z | a.r);
    a.bD = (a.z | a.r);
    a.bD ^= a.r;
    a.bD = (a.H & (a.bD ^ 0xFFFFFFFF));
    a.bD &= (a.j ^ 0xFFFFFFFF);
    a.bc |= a.z;
    a.bn &= (a.I ^ 0xFFFFFFFF);
    a.bn ^= a.bZ;
    a.bC ^= a.bn;
    a.af ^= a.bC;
    // af has just been updated through the bn and bC chain, and many scratch values below are
    // built from af, P, H and d. This block must follow that update, or all of them would see the
    // old af.
    a.bC = (a.af & a.P);
    a.bR ^= a.bC;
    a.bR |= a.d;
    a.bR ^= a.af;
    a.bn = (a.H & a.bC);
    a.bn ^= a.bC;
    a.aY ^= a.bn;
    a.aY |= a.z;
    // bZ and au below both start as H & ~bn; au is then masked again, so it keeps only the bits of
    // d that are absent from H & ~bn.
    a.bn = (a.P & (a.bC ^ 0xFFFFFFFF));
    a.bZ = (a.H & (a.bn ^ 0xFFFFFFFF));
    a.au = (a.H & (a.bn ^ 0xFFFFFFFF));
    a.au = (a.d & (a.au ^ 0xFFFFFFFF));
    a.aE = (a.bn ^ a.H);
    a.aW = (a.P & (a.af ^ 0xFFFFFFFF));
    a.aW = (a.H & a.aW);
    a.aV = (a.d & (a.aW ^ 0xFFFFFFFF));
    a.bp ^= a.af;
    a.aw = (a.bp | a.d);
    a.aw |= a.z;
    a.aw ^= a.bp;
    a.aw |= a.X;
    a.bp = (a.H & a.af);
    a.ae = (a.bp & (a.d ^ 0xFFFFFFFF));
    a.bu = (a.af & (a.P ^ 0xFFFFFFFF));
    a.bY ^= a.bu;
    a.bu = (a.d & a.bY);
    a.bu |= a.z;
    // bI = af | P is used twice: it is XORed into ao at once and into aV a few lines later. It is
    // formed before ao is overwritten with af ^ P.
    a.bI = (a.af | a.P);
    a.ao ^= a.bI;
    a.au ^= a.ao;
    a.aY ^= a.au;
    a.aV ^= a.bI;
    a.aV &= (a.z ^ 0xFFFFFFFF);
    a.au = (a.d & (a.af ^ 0xFFFFFFFF));
    // ao is replaced by af ^ P only after its XOR with bI has already passed into au, so the
    // earlier ao value is consumed before it is lost.
    a.ao = (a.af ^ a.P);
    a.aD = (a.H & a.ao);
    a.aD ^= a.bn;
    a.aD = (a.d & (a.aD ^ 0xFFFFFFFF));
    a.aD ^= a.bp;
    a.aD &= (a.z ^ 0xFFFFFFFF);
    a.aD ^= a.ae;
    a.aD |= a.X;
    a.aD ^= a.aY;
    a.bb ^= a.aD;
    a.bN ^= a.ao;
    a.bN ^= a.d;
    a.bZ ^= a.ao;
    a.bZ &= (a.d ^ 0xFFFFFFFF);
    a.bZ ^= a.aE;
    a.bc ^= a.bZ;
    a.bZ = (a.d & a.ao);
    a.bZ ^= a.aE;
    a.aV ^= a.bZ;
    a.bZ = (a.H & a.ao);
    a.bZ ^= a.bC;
    a.bZ |= a.d;
    a.bZ ^= a.bY;
    a.bu ^= a.bZ;
    a.bu &= (a.X ^ 0xFFFFFFFF);
    a.bu ^= a.bc;
    // Results of this block leave through a, o and K. a and K are used as masks by many later
    // steps, so changes above this point ripple through most of the method.
    a.a ^= a.bu;
    a.bu = (a.H & (a.ao ^ 0xFFFFFFFF));
    a.bu ^= a.bI;
    a.bu |= a.d;
    a.bu ^= a.aW;
    a.bu &= (a.z ^ 0xFFFFFFFF);
    a.bu ^= a.bN;
    a.aw ^= a.bu;
    a.o ^= a.aw;
    a.bO ^= a.ao;
    a.au ^= a.bO;
    a.au |= a.z;
    a.au ^= a.bR;
    a.au |= a.X;
    a.au ^= a.aV;
    a.K ^= a.au;
    a.au = (a.g | a.K);
    // W is refreshed by folding in ah, and then as, bU, bB and aP are each masked with W or ~W
    // before being combined with their partner fields.
    a.ah |= a.bA;
    a.ah ^= a.s;
    a.W ^= a.ah;
    a.as &= a.W;
    a.as ^= a.bt;
    a.bU = (a.W & (a.bU ^ 0xFFFFFFFF));
    a.bU ^= a.bs;
    a.bU &= (a.aI ^ 0xFFFFFFFF);
    a.bB = (a.W & (a.bB ^ 0xFFFFFFFF));
    a.bB ^= a.bX;
    a.aP = (a.W & (a.aP ^ 0xFFFFFFFF));
    a.aP ^= a.bk;
    a.aP |= a.aI;
    a.aP ^= a.as;
    // L is updated here and drives the large block that follows; nearly every statement down to
    // the p, N and F group reads this new L.
    a.L ^= a.aP;
    a.aP = (a.L | a.aZ);
    a.aP ^= a.cb;
    a.aP = (a.h & (a.aP ^ 0xFFFFFFFF));
    a.bL ^= a.L;
    a.cb = (a.L & (a.bQ ^ 0xFFFFFFFF));
    a.cb ^= a.bK;
    a.as = (a.cb & a.h);
    a.as ^= a.cb;
    a.as = (a.aj & (a.as ^ 0xFFFFFFFF));
    a.bi |= a.L;
    a.bi ^= a.az;
    a.bi &= a.h;
    a.cd &= (a.L ^ 0xFFFFFFFF);
    a.cd ^= a.aL;
    a.cd = (a.h & (a.cd ^ 0xFFFFFFFF));
    a.bo = (a.L & (a.bo ^ 0xFFFFFFFF));
    a.bo ^= a.bQ;
    a.cd ^= a.bo;
    a.cc &= (a.L ^ 0xFFFFFFFF);
    a.cc ^= a.ab;
    a.aP ^= a.cc;
    a.aP &= a.aj;
    a.bK &= (a.L ^ 0xFFFFFFFF);
    a.bK ^= a.bJ;
    a.bK = (a.h & (a.bK ^ 0xFFFFFFFF));
    a.bK ^= a.bL;
    a.aP ^= a.bK;
    a.c ^= a.aP;
    // aP, bK and cc all receive bF | c. bo starts from the same OR, and XOR with bF turns it into
    // c & ~bF. Example: c=0110 and bF=0011 give 0111 ^ 0011 = 0100.
    a.aP = (a.bF | a.c);
    a.bK = (a.bF | a.c);
    a.bL = (a.bF & (a.c ^ 0xFFFFFFFF));
    a.cc = (a.bF | a.c);
    a.bo = (a.c | a.bF);
    a.bo ^= a.bF;
    a.aZ |= a.L;
    a.aZ ^= a.bT;
    a.ap |= a.L;
    a.ap ^= a.bQ;
    a.bi ^= a.ap;
    a.ap = (a.v & (a.L ^ 0xFFFFFFFF));
    a.bQ &= (a.L ^ 0xFFFFFFFF);
    a.bQ ^= a.ci;
    // ci = L | f is formed before ci is replaced by v & ~L a few lines later; bT and aL both take
    // v & ci from this first value.
    a.ci = (a.L | a.f);
    a.bT = (a.v & a.ci);
    a.aL = (a.v & a.ci);
    a.ci &= (a.f ^ 0xFFFFFFFF);
    a.bT ^= a.ci;
    a.bT = (a.D & (a.bT ^ 0xFFFFFFFF));
    a.ci = (a.v & (a.L ^ 0xFFFFFFFF));
    a.cb = (a.v & a.L);
    a.bk = (a.f & (a.L ^ 0xFFFFFFFF));
    a.aL ^= a.bk;
    a.aX ^= a.aL;
    a.aX &= a.aG;
    a.bk = (a.v & a.bk);
    a.bk ^= a.f;
    a.aL = (a.L & a.f);
    a.cb ^= a.aL;
    a.cb = (a.D & (a.cb ^ 0xFFFFFFFF));
    a.cb ^= a.bk;
    a.bX = (a.v & a.aL);
    a.bX = (a.D & (a.bX ^ 0xFFFFFFFF));
    a.bX ^= a.bq;
    a.aX ^= a.bX;
    // bX takes aX | br before aX is narrowed to aX & br on the next line, so these two lines
    // cannot be swapped.
    a.bX = (a.aX | a.br);
    a.aX &= a.br;
    a.bq = (a.v & (a.aL ^ 0xFFFFFFFF));
    a.bq = (a.D & (a.bq ^ 0xFFFFFFFF));
    a.bs = (a.v & (a.aL ^ 0xFFFFFFFF));
    a.bs ^= a.L;
    a.aS ^= a.bs;
    a.aS = (a.aG & (a.aS ^ 0xFFFFFFFF));
    a.ci ^= a.aL;
    a.bs = (a.D & a.ci);
    a.bs ^= a.bk;
    a.bs = (a.aG & (a.bs ^ 0xFFFFFFFF));
    a.ci &= a.D;
    a.aL = (a.f & (a.aL ^ 0xFFFFFFFF));
    a.ap ^= a.aL;
    a.ci ^= a.ap;
    a.ci = (a.aG & (a.ci ^ 0xFFFFFFFF));
    a.ci ^= a.cb;
    a.aL = (a.v & (a.aL ^ 0xFFFFFFFF));
    a.aL ^= a.L;
    a.bT ^= a.aL;
    a.aS ^= a.bT;
    // bT reads aS before aS is itself masked with br two lines later; bT then feeds cc and serves
    // as a complemented mask in the c, y and bF block further down.
    a.bT = (a.aS | a.br);
    a.bT ^= a.ci;
    a.bT ^= a.W;
    a.cc = (a.bT & (a.cc ^ 0xFFFFFFFF));
    a.aS &= a.br;
    a.aS ^= a.ci;
    a.I ^= a.aS;
    a.aS = (a.bo & (a.I ^ 0xFFFFFFFF));
    a.bq ^= a.aL;
    a.bs ^= a.bq;
    a.aX ^= a.bs;
    a.aa ^= a.aX;
    a.bX ^= a.bs;
    a.ak ^= a.bX;
    a.bX = (a.ak & (a.a ^ 0xFFFFFFFF));
    a.bX ^= a.a;
    a.bs = (a.ak & a.a);
    a.aK |= a.L;
    a.aK ^= a.bz;
    a.aK = (a.h & (a.aK ^ 0xFFFFFFFF));
    a.aK ^= a.bQ;
    a.as ^= a.aK;
    a.w ^= a.as;
    a.aU |= a.L;
    a.aU ^= a.az;
    a.aU = (a.h & (a.aU ^ 0xFFFFFFFF));
    a.aU ^= a.ba;
    a.aU = (a.aj & (a.aU ^ 0xFFFFFFFF));
    a.aU ^= a.bi;
    a.e ^= a.aU;
    // Splits e and u into overlap and differences: aU=e&u, bi=u&~aU, ba=e&~u, as=u&~e, bQ=e^u,
    // bz=u|e, aX=bz&~u. Example: e=1100 and u=1010 give aU=1000, bi=0010, ba=0100, as=0010,
    // bQ=0110, bz=1110 and aX=0100.
    a.aU = (a.e & a.u);
    a.bi = (a.u & (a.aU ^ 0xFFFFFFFF));
    a.ba = (a.e & (a.u ^ 0xFFFFFFFF));
    a.az = (a.ba & (a.K ^ 0xFFFFFFFF));
    a.as = (a.u & (a.e ^ 0xFFFFFFFF));
    a.aK = (a.K & a.as);
    a.bQ = (a.e ^ a.u);
    a.bz = (a.u | a.e);
    a.aX = (a.bz & (a.u ^ 0xFFFFFFFF));
    a.bJ |= a.L;
    a.bJ ^= a.bj;
    a.bJ &= a.h;
    a.bJ ^= a.aZ;
    a.bJ &= a.aj;
    a.bJ ^= a.cd;
    a.q ^= a.bJ;
    a.bd = (a.W & (a.bd ^ 0xFFFFFFFF));
    a.bd ^= a.n;
    a.bd |= a.aI;
    a.bh &= a.W;
    a.bh ^= a.bg;
    a.bU ^= a.bh;
    a.p ^= a.bU;
    // bU = p ^ N starts several derived values. N is written only near the end of the method, so
    // every read of N up to that point sees the value it had on entry.
    a.bU = (a.p ^ a.N);
    a.bh = (a.bU & a.F);
    a.bh ^= a.bV;
    a.at ^= a.bh;
    a.bh = (a.p & (a.aj ^ 0xFFFFFFFF));
    a.bV = (a.aj | a.bh);
    a.bV &= (a.N ^ 0xFFFFFFFF);
    a.bg = (a.bh & (a.N ^ 0xFFFFFFFF));
    a.bg ^= a.bh;
    a.bg &= a.F;
    a.n = (a.bh ^ a.N);
    a.n = (a.F & a.n);
    a.bh = (a.N | a.bh);
    a.bJ = (a.p ^ a.aj);
    a.bG ^= a.bJ;
    a.cd = (a.p & (a.N ^ 0xFFFFFFFF));
    a.aq ^= a.cd;
    a.aq &= (a.x ^ 0xFFFFFFFF);
    a.cd = (a.p & (a.N ^ 0xFFFFFFFF));
    a.cd ^= a.bJ;
    a.cd &= a.F;
    a.cd ^= a.bV;
    a.cd |= a.x;
    a.bV = (a.p | a.aj);
    a.aZ = (a.F & (a.bV ^ 0xFFFFFFFF));
    a.aZ ^= a.bU;
    a.aB ^= a.aZ;
    a.bV |= a.N;
    a.bV ^= a.p;
    a.aZ = (a.aj & (a.p ^ 0xFFFFFFFF));
    a.bU = (a.aj & (a.aZ ^ 0xFFFFFFFF));
    a.bU |= a.N;
    a.bU ^= a.aZ;
    a.bU &= a.F;
    a.bU ^= a.bJ;
    a.ce ^= a.bU;
    a.ay ^= a.aZ;
    a.ay &= (a.x ^ 0xFFFFFFFF);
    a.ay ^= a.bg;
    a.ay = (a.h & (a.ay ^ 0xFFFFFFFF));
    a.ay ^= a.aB;
    a.G ^= a.ay;
    // Relations of the updated G with q: ay=G&~q, aB=G&~ay, which equals G&q, bU=G&q, bj=q|G,
    // bq=q&~G and ci=q^G. The later y block reads these before any of them is rebuilt.
    a.ay = (a.G & (a.q ^ 0xFFFFFFFF));
    a.aB = (a.G & (a.ay ^ 0xFFFFFFFF));
    a.bg = (a.a | a.G);
    a.bU = (a.G & a.q);
    a.bJ = (a.bU & a.a);
    a.bj = (a.q | a.G);
    a.bq = (a.q & (a.G ^ 0xFFFFFFFF));
    a.aL = (a.bq | a.G);
    a.ci = (a.q ^ a.G);
    a.cb = (a.a | a.ci);
    a.aZ = (a.N | a.aZ);
    a.n ^= a.aZ;
    a.bM ^= a.n;
    a.bM &= a.h;
    a.bM ^= a.ce;
    a.Y ^= a.bM;
    a.bM = (a.p & a.aj);
    a.bh ^= a.bM;
    a.bh |= a.F;
    a.bh ^= a.by;
    a.aQ ^= a.bh;
    a.aQ &= a.h;
    a.aQ ^= a.at;
    // C is updated here, and the lines after it build its combinations with g and K (C|g, g&~C,
    // each masked with ~K) for use in the S block further down.
    a.C ^= a.aQ;
    a.aQ = (a.C | a.g);
    a.aQ = (a.K & (a.aQ ^ 0xFFFFFFFF));
    a.at = (a.C | a.K);
    a.bh = (a.C | a.g);
    a.by = (a.g & (a.C ^ 0xFFFFFFFF));
    a.ce = (a.by & (a.K ^ 0xFFFFFFFF));
    a.by &= (a.K ^ 0xFFFFFFFF);
    a.n = (a.g & (a.C ^ 0xFFFFFFFF));
    a.bM &= (a.N ^ 0xFFFFFFFF);
    a.aZ = (a.bM & a.F);
    a.aZ ^= a.bG;
    a.aq ^= a.aZ;
    a.aq = (a.h & (a.aq ^ 0xFFFFFFFF));
    a.bM = (a.F & (a.bM ^ 0xFFFFFFFF));
    a.bM ^= a.bV;
    a.cd ^= a.bM;
    a.aq ^= a.cd;
    a.ac ^= a.aq;
    a.aq = (a.ac & (a.a ^ 0xFFFFFFFF));
    a.bl = (a.W & (a.bl ^ 0xFFFFFFFF));
    a.bl ^= a.aR;
    a.bd ^= a.bl;
    // t is updated from bd and drives the next block, in which bd, cg, bl, aR, cd, bM and bV are
    // rebuilt from t together with d, l, J, aN and bE.
    a.t ^= a.bd;
    a.bd = (a.d & (a.t ^ 0xFFFFFFFF));
    a.bd ^= a.bE;
    a.bd &= (a.l ^ 0xFFFFFFFF);
    a.cg |= a.t;
    a.cg ^= a.aN;
    a.cg ^= a.l;
    a.bl = (a.aO & (a.t ^ 0xFFFFFFFF));
    a.bl ^= a.bm;
    a.aR = (a.t | a.aN);
    a.aR ^= a.d;
    a.be ^= a.aR;
    a.aR = (a.J & (a.t ^ 0xFFFFFFFF));
    a.aR ^= a.aO;
    a.aR &= a.l;
    a.cd = (a.t | a.J);
    a.cd ^= a.aN;
    a.cd |= a.l;
    a.bM = (a.t | a.J);
    a.bV = (a.bm ^ a.t);
    a.bV = (a.l & (a.bV ^ 0xFFFFFFFF));
    a.bV ^= a.bM;
    a.bV |= a.af;
    a.bM = (a.d & (a.t ^ 0xFFFFFFFF));
    a.bM |= a.l;
    a.aZ = (a.bE & (a.t ^ 0xFFFFFFFF));
    a.aZ ^= a.bE;
    a.bw ^= a.aZ;
    a.bw |= a.af;
    a.bd ^= a.aZ;
    a.bd |= a.af;
    a.aR ^= a.aZ;
    a.aR &= (a.af ^ 0xFFFFFFFF);
    a.aR ^= a.t;
    a.aR = (a.B & (a.aR ^ 0xFFFFFFFF));
    a.cf ^= a.aZ;
    a.aZ = (a.l | a.t);
    a.bV ^= a.aZ;
    a.bV = (a.B & (a.bV ^ 0xFFFFFFFF));
    a.aZ = (a.bm & (a.t ^ 0xFFFFFFFF));
    a.aZ ^= a.J;
    a.aZ &= a.l;
    a.aZ ^= a.J;
    a.aZ |= a.af;
    a.bG = (a.t | a.aN);
    // bE is narrowed to bE & ~t only after aZ has read the earlier bE at the start of this block,
    // so this step must stay below that read.
    a.bE &= (a.t ^ 0xFFFFFFFF);
    a.bE ^= a.aO;
    a.ax ^= a.bE;
    a.ax &= (a.af ^ 0xFFFFFFFF);
    a.ax ^= a.cg;
    a.cg = (a.bv & (a.t ^ 0xFFFFFFFF));
    a.cg ^= a.d;
    a.cg &= a.l;
    a.cg ^= a.bG;
    a.bw ^= a.cg;
    a.bm &= (a.t ^ 0xFFFFFFFF);
    a.bm ^= a.aN;
    a.aN = (a.l & (a.bm ^ 0xFFFFFFFF));
    a.aN ^= a.bl;
    a.aZ ^= a.aN;
    a.bV ^= a.aZ;
    a.Q ^= a.bV;
    a.bM ^= a.bm;
    a.bd ^= a.bM;
    a.aR ^= a.bd;
    a.M ^= a.aR;
    a.ch |= a.t;
    a.ch ^= a.bv;
    a.cd ^= a.ch;
    a.cd &= (a.af ^ 0xFFFFFFFF);
    a.cd ^= a.cf;
    a.cd = (a.B & (a.cd ^ 0xFFFFFFFF));
    a.cd ^= a.bw;
    // y receives the block result and becomes the main operand, together with c, bF, G and bT, for
    // the long run of derived values that follows.
    a.y ^= a.cd;
    a.cd = (a.c | a.y);
    a.aP ^= a.cd;
    a.cc ^= a.aP;
    a.cc = (a.G & (a.cc ^ 0xFFFFFFFF));
    a.cd |= a.bF;
    a.cd |= a.bT;
    a.aL &= a.y;
    a.aL ^= a.G;
    a.bw = (a.bF | a.y);
    a.cf = (a.y & a.bq);
    a.bv = (a.c ^ a.y);
    a.aR = (a.bT | a.bv);
    a.bd = (a.bv & (a.bF ^ 0xFFFFFFFF));
    a.bd ^= a.c;
    a.bM = (a.bv ^ a.bF);
    a.bm = (a.bv & (a.bF ^ 0xFFFFFFFF));
    a.bV = (a.y & a.G);
    a.bV |= a.a;
    a.bV ^= a.aL;
    a.aL = (a.c & (a.y ^ 0xFFFFFFFF));
    a.aZ = (a.aL & (a.bF ^ 0xFFFFFFFF));
    a.aZ &= (a.bT ^ 0xFFFFFFFF);
    a.cd ^= a.aL;
    a.cd = (a.G & (a.cd ^ 0xFFFFFFFF));
    a.aN = (a.aL | a.y);
    a.bl = (a.aN ^ a.bF);
    a.aZ ^= a.bl;
    a.aL &= (a.bT ^ 0xFFFFFFFF);
    a.aL ^= a.aP;
    a.aL &= a.G;
    a.aL ^= a.aZ;
    a.aZ = (a.y & a.c);
    a.aP = (a.aZ & (a.bT ^ 0xFFFFFFFF));
    a.aP ^= a.bd;
    a.aP = (a.G & (a.aP ^ 0xFFFFFFFF));
    a.bl = (a.aZ & (a.bF ^ 0xFFFFFFFF));
    a.bl ^= a.aZ;
    a.aR ^= a.bl;
    a.aR = (a.G & (a.aR ^ 0xFFFFFFFF));
    a.bl &= (a.bT ^ 0xFFFFFFFF);
    a.bl ^= a.bw;
    a.aP ^= a.bl;
    a.aZ |= a.bT;
    a.aZ ^= a.bM;
    a.cd ^= a.aZ;
    a.aZ = (a.ci ^ a.y);
    a.bM = (a.y & (a.bq ^ 0xFFFFFFFF));
    a.bM ^= a.bU;
    a.bl = (a.y & a.bU);
    a.cb ^= a.bl;
    a.bl = (a.y & (a.bF ^ 0xFFFFFFFF));
    // bK still holds bF | c from above, so it becomes y ^ (bF | c) here before it is complemented
    // against bT.
    a.bK = (a.y ^ a.bK);
    a.bw = (a.bT & (a.bK ^ 0xFFFFFFFF));
    a.bw ^= a.bd;
    a.aR ^= a.bw;
    a.bw = (a.y & (a.ci ^ 0xFFFFFFFF));
    a.bw ^= a.ci;
    a.bj = (a.y & (a.bj ^ 0xFFFFFFFF));
    a.bj ^= a.bq;
    a.bd = (a.y & (a.c ^ 0xFFFFFFFF));
    a.cg = (a.y & (a.bd ^ 0xFFFFFFFF));
    a.bG = (a.bF | a.cg);
    a.bG ^= a.bv;
    a.bG &= (a.bT ^ 0xFFFFFFFF);
    a.bG ^= a.bK;
    a.cc ^= a.bG;
    a.bm ^= a.cg;
    a.bl ^= a.cg;
    a.cg = (a.bd & (a.bF ^ 0xFFFFFFFF));
    a.cg ^= a.bd;
    a.bG = (a.G & (a.cg ^ 0xFFFFFFFF));
    a.bK = (a.bF | a.bd);
    a.bK ^= a.bd;
    a.bK = (a.bT & (a.bK ^ 0xFFFFFFFF));
    a.bK ^= a.bv;
    a.bG ^= a.bK;
    a.bK = (a.bT | a.bd);
    a.bK ^= a.bl;
    a.bK = (a.G & a.bK);
    a.bK ^= a.cg;
    a.bd = (a.bF | a.bd);
    a.bd ^= a.aN;
    a.bd = (a.bT | a.bd);
    a.bd ^= a.bm;
    a.bd ^= a.G;
    a.bm = (a.y & (a.ay ^ 0xFFFFFFFF));
    a.bm ^= a.aB;
    a.aN = (a.a | a.bm);
    a.aN ^= a.bj;
    a.bm = (a.a | a.bm);
    a.bm ^= a.ay;
    a.bj = (a.y & (a.G ^ 0xFFFFFFFF));
    a.bj ^= a.bq;
    a.bj = (a.a | a.bj);
    a.bj ^= a.bM;
    a.aB = (a.y & (a.aB ^ 0xFFFFFFFF));
    a.aB ^= a.ci;
    a.aB = (a.a | a.aB);
    a.aB ^= a.cf;
    a.cf = (a.y & (a.G ^ 0xFFFFFFFF));
    a.cf ^= a.G;
    a.ci = (a.cf & (a.a ^ 0xFFFFFFFF));
    a.ci ^= a.y;
    a.cf = (a.a | a.cf);
    a.ay = (a.y & a.ay);
    a.ay ^= a.G;
    a.cf ^= a.ay;
    a.bM = (a.a | a.ay);
    a.bM ^= a.aZ;
    a.bq = (a.y & (a.G ^ 0xFFFFFFFF));
    a.bq = (a.a | a.bq);
    a.bq ^= a.bw;
    a.bU = (a.y & a.bU);
    a.bU ^= a.q;
    a.bU &= a.a;
    a.bU ^= a.aZ;
    a.aJ ^= a.ch;
    a.aJ |= a.af;
    a.aJ ^= a.be;
    a.aJ &= a.B;
    a.aJ ^= a.ax;
    a.S ^= a.aJ;
    // Splits S and g in the same way as e and u above (aJ=S&~g, ax=g&~S, aZ=S^g, cg=S&g, ap=g|S),
    // and each part is then combined with C and K.
    a.aJ = (a.S & (a.g ^ 0xFFFFFFFF));
    a.ax = (a.g & (a.S ^ 0xFFFFFFFF));
    a.be = (a.ax & (a.C ^ 0xFFFFFFFF));
    a.be ^= a.ax;
    a.be &= (a.K ^ 0xFFFFFFFF);
    // Writing ax on both sides is the same as ax &= ~C. The value is then copied into ch masked
    // with ~K, and ax itself is masked with ~K.
    a.ax = (a.ax & (a.C ^ 0xFFFFFFFF));
    a.ax ^= a.aJ;
    a.ch = (a.ax & (a.K ^ 0xFFFFFFFF));
    a.ax &= (a.K ^ 0xFFFFFFFF);
    a.aZ = (a.S ^ a.g);
    a.bw = (a.aZ & (a.C ^ 0xFFFFFFFF));
    a.cg = (a.S & a.g);
    a.bl = (a.g & (a.cg ^ 0xFFFFFFFF));
    a.at ^= a.bl;
    a.bv = (a.C | a.bl);
    a.bv ^= a.aJ;
    a.bv ^= a.K;
    a.bh ^= a.bl;
    a.bE = (a.bh & (a.K ^ 0xFFFFFFFF));
    a.ax ^= a.bh;
    a.n ^= a.cg;
    a.ce ^= a.n;
    a.aO = (a.cg & (a.C ^ 0xFFFFFFFF));
    a.aO &= (a.K ^ 0xFFFFFFFF);
    a.aO ^= a.bl;
    a.bl = (a.C | a.cg);
    a.ap = (a.g | a.S);
    a.bk = (a.ap & (a.C ^ 0xFFFFFFFF));
    a.bt = (a.C | a.ap);
    a.bt ^= a.ap;
    a.bt ^= a.K;
    a.ah = (a.C | a.ap);
    a.ah ^= a.aJ;
    a.au ^= a.ah;
    a.ah = (a.ap & (a.C ^ 0xFFFFFFFF));
    a.ah ^= a.cg;
    a.ah &= (a.K ^ 0xFFFFFFFF);
    a.aJ = (a.ap & (a.g ^ 0xFFFFFFFF));
    a.ch ^= a.aJ;
    a.bw ^= a.aJ;
    a.by ^= a.bw;
    a.bw = (a.K & (a.bw ^ 0xFFFFFFFF));
    a.bw ^= a.bh;
    a.bh = (a.C | a.aJ);
    a.bh ^= a.cg;
    a.bE ^= a.bh;
    a.bk ^= a.aJ;
    a.bk |= a.K;
    a.bk ^= a.n;
    a.ap = (a.C | a.ap);
    a.ap ^= a.aZ;
    a.ah ^= a.ap;
    // Neither aA nor ar has been written earlier in this call, so this step reads what the
    // previous call or other code left there; both are overwritten a few lines further down.
    a.W = (a.aA & a.W);
    a.W ^= a.ar;
    a.aI |= a.W;
    a.aI ^= a.bB;
    a.b ^= a.aI;
    // b is updated just above and split against r: aI=r&b, bB=r&~aI. These pieces are then
    // combined with z, H, j and al.
    a.aI = (a.r & a.b);
    a.bB = (a.r & (a.aI ^ 0xFFFFFFFF));
    a.bB |= a.z;
    a.bB &= a.H;
    a.av ^= a.aI;
    a.av = (a.H & (a.av ^ 0xFFFFFFFF));
    a.bD ^= a.av;
    a.bD |= a.al;
    a.av = (a.aI & (a.z ^ 0xFFFFFFFF));
    a.av ^= a.aI;
    a.aI = (a.H & a.av);
    a.av = (a.H & (a.av ^ 0xFFFFFFFF));
    // W is reused here as b ^ r, discarding its earlier role; ar and aA both start from z | W.
    a.W = (a.b ^ a.r);
    a.ar = (a.z | a.W);
    a.aA = (a.z | a.W);
    a.aA ^= a.W;
    a.aA = (a.H & (a.aA ^ 0xFFFFFFFF));
    a.ap = (a.W & (a.z ^ 0xFFFFFFFF));
    a.ap ^= a.W;
    a.aI ^= a.ap;
    a.bB ^= a.ap;
    a.aH ^= a.W;
    a.aA ^= a.aH;
    a.aA |= a.j;
    a.aA ^= a.bB;
    a.aA |= a.al;
    a.bB = (a.H & a.aH);
    a.aH = (a.aH & (a.H ^ 0xFFFFFFFF));
    a.W = (a.z | a.W);
    a.W = (a.b ^ a.W);
    a.ap = (a.b & (a.r ^ 0xFFFFFFFF));
    a.ap ^= a.z;
    a.aH ^= a.ap;
    a.aZ = (a.z | a.b);
    a.aZ = (a.H & (a.aZ ^ 0xFFFFFFFF));
    a.aZ ^= a.W;
    a.aZ &= (a.j ^ 0xFFFFFFFF);
    a.W = (a.b | a.r);
    a.n = (a.H & a.W);
    a.n ^= a.ap;
    a.aZ ^= a.n;
    a.W &= (a.r ^ 0xFFFFFFFF);
    a.bB ^= a.W;
    a.bB |= a.j;
    a.bB ^= a.aI;
    a.bB &= a.al;
    // The old an is ORed with b and XORed with aT. aT has not yet been written in this call, so
    // its entry value is used; an is overwritten with M | ai right after being folded into ai.
    a.an = (a.b | a.an);
    a.an ^= a.aT;
    a.ai ^= a.an;
    a.an = (a.M | a.ai);
    a.by = (a.ai & (a.by ^ 0xFFFFFFFF));
    a.by ^= a.ax;
    a.at = (a.ai & a.at);
    a.at ^= a.be;
    a.at |= a.aa;
    a.be = (a.ai & (a.w ^ 0xFFFFFFFF));
    a.ax = (a.w | a.be);
    a.aQ = (a.ai & (a.aQ ^ 0xFFFFFFFF));
    a.aQ ^= a.bE;
    a.bl = (a.ai & (a.bl ^ 0xFFFFFFFF));
    a.bl ^= a.ch;
    a.bl |= a.aa;
    a.ch = (a.w | a.ai);
    a.aO = (a.ai & a.aO);
    a.aO ^= a.bv;
    a.at ^= a.aO;
    // d receives the combined at and aO values. d was read as a mask throughout the earlier
    // blocks, so those reads all used its entry value.
    a.d ^= a.at;
    a.ah = (a.ai & (a.ah ^ 0xFFFFFFFF));
    a.ah ^= a.bw;
    a.bl ^= a.ah;
    a.bl ^= a.r;
    a.ah = (a.ai & a.w);
    a.bw = (a.w & (a.ai ^ 0xFFFFFFFF));
    a.at = (a.M & (a.bw ^ 0xFFFFFFFF));
    a.aO = (a.w & (a.bw ^ 0xFFFFFFFF));
    a.au = (a.ai & a.au);
    a.au ^= a.bt;
    a.au |= a.aa;
    a.au ^= a.aQ;
    a.x ^= a.au;
    a.ce = (a.ai & a.ce);
    a.ce ^= a.bk;
    a.ce &= (a.aa ^ 0xFFFFFFFF);
    a.ce ^= a.by;
    a.f ^= a.ce;
    a.ce = (a.ai ^ a.w);
    a.bx |= a.b;
    a.bx ^= a.aC;
    a.k ^= a.bx;
    a.bx = (a.b & (a.z ^ 0xFFFFFFFF));
    a.bx ^= a.r;
    a.av ^= a.bx;
    a.bx = (a.z | a.b);
    a.bx = (a.b ^ a.bx);
    a.aC = (a.H & (a.bx ^ 0xFFFFFFFF));
    a.aC ^= a.ar;
    a.aC |= a.j;
    a.bH |= a.b;
    a.bH ^= a.bW;
    a.i ^= a.bH;
    // i is updated just above, and each of bV, cb, ay, bq and cf is masked with i and then with ak
    // or ~ak before being folded into P, B, F and aG.
    a.bV = (a.i & a.bV);
    a.bV ^= a.bm;
    a.bV = (a.ak & a.bV);
    a.cb &= a.i;
    a.cb ^= a.aB;
    a.cb |= a.ak;
    a.ay = (a.i & a.ay);
    a.ay ^= a.bJ;
    a.ay |= a.ak;
    a.bq = (a.i & a.bq);
    a.bq ^= a.aN;
    a.bq &= (a.ak ^ 0xFFFFFFFF);
    a.cf &= a.i;
    a.cf ^= a.bj;
    a.ay ^= a.cf;
    a.P ^= a.ay;
    a.ci = (a.i & (a.ci ^ 0xFFFFFFFF));
    a.ci ^= a.bM;
    a.cb ^= a.ci;
    // B receives the result, and the next lines split f against B (f&~B, B|f, f^B) for later use.
    a.B ^= a.cb;
    a.cb = (a.f & (a.B ^ 0xFFFFFFFF));
    a.cb ^= a.f;
    a.bM = (a.B | a.f);
    a.ay = (a.f ^ a.B);
    a.cf = (a.f & (a.B ^ 0xFFFFFFFF));
    a.bV ^= a.ci;
    a.F ^= a.bV;
    a.bg = (a.i & a.bg);
    a.bg ^= a.bU;
    a.bq ^= a.bg;
    a.aG ^= a.bq;
    a.bq = (a.f | a.aG);
    a.bg = (a.f & (a.aG ^ 0xFFFFFFFF));
    a.am &= (a.b ^ 0xFFFFFFFF);
    a.am ^= a.bP;
    a.ag ^= a.am;
    a.am = (a.Q & a.ag);
    a.bP = (a.I ^ a.ag);
    a.bU = (a.Q & a.bP);
    a.bV = (a.I & (a.ag ^ 0xFFFFFFFF));
    a.ci = (a.ag | a.bV);
    a.bj = (a.I | a.ag);
    a.aN = (a.ag & (a.I ^ 0xFFFFFFFF));
    a.bJ = (a.ag & (a.aN ^ 0xFFFFFFFF));
    a.aB = (a.Y & (a.aN ^ 0xFFFFFFFF));
    a.bm = (a.b & (a.z ^ 0xFFFFFFFF));
    a.bH = (a.bm & (a.H ^ 0xFFFFFFFF));
    a.bH |= a.j;
    a.bH ^= a.aH;
    a.bD ^= a.bH;
    // O is updated and then used to select between earlier candidates: bK, aL, aR and aP are each
    // masked with O or ~O before being folded into p, L and t.
    a.O ^= a.bD;
    a.bK = (a.O & (a.bK ^ 0xFFFFFFFF));
    a.bK ^= a.bG;
    a.p ^= a.bK;
    a.bK = (a.p & (a.x ^ 0xFFFFFFFF));
    a.bG = (a.F | a.p);
    a.bD = (a.p & a.x);
    a.aL = (a.O & (a.aL ^ 0xFFFFFFFF));
    a.aL ^= a.cc;
    a.aL ^= a.b;
    a.cc = (a.aL & a.bl);
    a.aR = (a.O & (a.aR ^ 0xFFFFFFFF));
    a.aR ^= a.bd;
    // L is updated a second time here, and reads from this point on see the new value, while the
    // blocks above used the one set earlier.
    a.L ^= a.aR;
    a.aR = (a.L & (a.f ^ 0xFFFFFFFF));
    a.bd = (a.f | a.L);
    a.aP = (a.O & a.aP);
    a.aP ^= a.cd;
    a.t ^= a.aP;
    a.aP = (a.t & (a.B ^ 0xFFFFFFFF));
    a.cd = (a.B | a.t);
    a.bm = (a.H & a.bm);
    a.bm ^= a.bx;
    a.bm |= a.j;
    a.bm ^= a.av;
    a.bB ^= a.bm;
    // A is updated, and the following group builds its combinations with I, ag, Q and bF; aT is
    // overwritten below with bF ^ A.
    a.A ^= a.bB;
    a.bB = (a.A & (a.bj ^ 0xFFFFFFFF));
    a.bB = (a.Q & a.bB);
    a.av = (a.A & (a.ag ^ 0xFFFFFFFF));
    a.av |= a.Q;
    a.bj ^= a.A;
    a.bB ^= a.bj;
    a.bx = (a.A & a.I);
    a.bx ^= a.ag;
    a.bx = (a.Q & a.bx);
    a.bH = (a.A & (a.aN ^ 0xFFFFFFFF));
    a.bH ^= a.bV;
    a.aH = (a.Q & a.bH);
    a.aH ^= a.bJ;
    a.bW = (a.A & a.ci);
    a.bW = (a.I ^ a.bW);
    a.am = (a.bW ^ a.am);
    a.am &= a.Y;
    a.bW = (a.bF | a.A);
    a.ar = (a.c | a.bW);
    a.bW = (a.c | a.bW);
    a.bW = (a.A ^ a.bW);
    a.by = (a.A & (a.I ^ 0xFFFFFFFF));
    a.by ^= a.bP;
    a.bk = (a.Q & a.by);
    a.by = (a.by & (a.Q ^ 0xFFFFFFFF));
    a.au = (a.A & (a.bJ ^ 0xFFFFFFFF));
    a.au = (a.ag ^ a.au);
    a.aQ = (a.A & a.bF);
    a.bt = (a.aQ & (a.I ^ 0xFFFFFFFF));
    a.bt = (a.bo ^ a.bt);
    a.bt &= (a.bb ^ 0xFFFFFFFF);
    a.bv = (a.aQ & (a.c ^ 0xFFFFFFFF));
    a.bE = (a.aQ ^ a.c);
    a.bE |= a.I;
    a.bE = (a.aQ ^ a.bE);
    a.bE |= a.bb;
    a.aT = (a.A & (a.aN ^ 0xFFFFFFFF));
    a.aT ^= a.aN;
    a.aT &= (a.Q ^ 0xFFFFFFFF);
    a.aT ^= a.bH;
    a.aB ^= a.aT;
    a.aT = (a.bF ^ a.A);
    a.ar ^= a.aT;
    a.bH = (a.I & a.ar);
    a.bH |= a.bb;
    a.ar = (a.I & (a.ar ^ 0xFFFFFFFF));
    a.aI = (a.c | a.aT);
    a.W = (a.aI | a.I);
    a.W = (a.bW ^ a.W);
    a.bE = (a.W ^ a.bE);
    a.bE &= a.k;
    a.aI &= (a.I ^ 0xFFFFFFFF);
    a.W = (a.A & (a.bF ^ 0xFFFFFFFF));
    a.aS = (a.W ^ a.aS);
    a.aS &= (a.bb ^ 0xFFFFFFFF);
    a.bW = (a.W ^ a.c);
    a.W = (a.A & (a.W ^ 0xFFFFFFFF));
    a.W = (a.c | a.W);
    a.W = (a.aQ ^ a.W);
    a.W = (a.I & (a.W ^ 0xFFFFFFFF));
    a.W = (a.aT ^ a.W);
    a.n = (a.A & a.aN);
    a.n = (a.aN ^ a.n);
    a.n = (a.Q & (a.n ^ 0xFFFFFFFF));
    a.n = (a.bj ^ a.n);
    a.am = (a.n ^ a.am);
    a.n = (a.A & (a.I ^ 0xFFFFFFFF));
    a.n = (a.ag ^ a.n);
    a.by ^= a.n;
    a.by = (a.Y & (a.by ^ 0xFFFFFFFF));
    a.bj = (a.Q & (a.n ^ 0xFFFFFFFF));
    a.bj = (a.au ^ a.bj);
    a.bj &= a.Y;
    a.au = (a.A & (a.bP ^ 0xFFFFFFFF));
    a.au = (a.bP ^ a.au);
    a.bU = (a.au ^ a.bU);
    a.bU = (a.Y & (a.bU ^ 0xFFFFFFFF));
    a.bU = (a.aH ^ a.bU);
    a.bU |= a.e;
    a.au = (a.Q & (a.au ^ 0xFFFFFFFF));
    a.aH = (a.A & (a.bV ^ 0xFFFFFFFF));
    a.aH = (a.bP ^ a.aH);
    a.aH |= a.Q;
    a.aH ^= a.n;
    a.bj ^= a.aH;
    a.bU ^= a.bj;
    // h is updated a second time, and bG is masked with it immediately, so bG keeps only the bits
    // of F | p that are set in the new h.
    a.h ^= a.bU;
    a.bG &= a.h;
    a.bU = (a.A & (a.I ^ 0xFFFFFFFF));
    a.bU = (a.bJ ^ a.bU);
    a.bJ = (a.Q & (a.bU ^ 0xFFFFFFFF));
    a.bJ = (a.bU ^ a.bJ);
    a.bU = (a.A & a.ag);
    a.bU = (a.bP ^ a.bU);
    a.bP = (a.Q & a.bU);
    a.bP = (a.I ^ a.bP);
    a.bP &= a.Y;
    a.bP = (a.bx ^ a.bP);
    a.bP |= a.e;
    a.av = (a.bU ^ a.av);
    a.by = (a.av ^ a.by);
    a.bP = (a.by ^ a.bP);
    // v receives the result, and the next group builds its combinations with L, f and aG, feeding
    // bd, av, aH, bj, aR and bq.
    a.v = (a.bP ^ a.v);
    a.bP = (a.L & (a.v ^ 0xFFFFFFFF));
    a.by = (a.L & (a.bP ^ 0xFFFFFFFF));
    a.bd = (a.bP ^ a.bd);
    a.bd &= (a.aG ^ 0xFFFFFFFF);
    a.bd ^= a.v;
    a.av = (a.f | a.bP);
    a.av = (a.L ^ a.av);
    a.av |= a.aG;
    a.bU = (a.f | a.bP);
    a.bx = (a.bP & (a.f ^ 0xFFFFFFFF));
    a.bj = (a.v & (a.L ^ 0xFFFFFFFF));
    a.aH = (a.f | a.bj);
    a.n = (a.f | a.bj);
    a.n = (a.by ^ a.n);
    a.by = (a.L | a.bj);
    a.aH = (a.by ^ a.aH);
    a.aH |= a.aG;
    a.by &= (a.f ^ 0xFFFFFFFF);
    a.by = (a.v ^ a.by);
    a.aH = (a.by ^ a.aH);
    a.bj &= (a.f ^ 0xFFFFFFFF);
    a.bj = (a.bP ^ a.bj);
    a.bg ^= a.bj;
    a.bj = (a.L | a.v);
    a.aR = (a.bj ^ a.aR);
    a.bj = (a.aG & (a.aR ^ 0xFFFFFFFF));
    a.bj = (a.v ^ a.bj);
    a.av = (a.aR ^ a.av);
    a.aR = (a.v ^ a.f);
    a.bP = (a.aR | a.aG);
    a.bP = (a.bx ^ a.bP);
    a.aR = (a.aR | a.aG);
    a.aR = (a.n ^ a.aR);
    a.n = (a.v ^ a.L);
    a.bU = (a.n ^ a.bU);
    a.bq = (a.bU ^ a.bq);
    a.bU = (a.A & a.ci);
    a.au = (a.bU ^ a.au);
    a.au = (a.Y & a.au);
    a.au = (a.bB ^ a.au);
    a.au &= (a.e ^ 0xFFFFFFFF);
    a.au = (a.aB ^ a.au);
    // af is updated again, and au, aB, bB, bU and by are all rebuilt from it and P; by then the
    // earlier af-based scratch values have already been consumed.
    a.af = (a.au ^ a.af);
    a.au = (a.af & (a.P ^ 0xFFFFFFFF));
    a.aB = (a.af & (a.P ^ 0xFFFFFFFF));
    a.bB = (a.af & a.P);
    a.bU = (a.af & a.P);
    a.n = (a.af & a.d);
    a.bx = (a.P ^ a.af);
    a.bx = (a.d & a.bx);
    a.by = (a.af & a.P);
    a.ci = (a.A & a.ci);
    a.ci = (a.bV ^ a.ci);
    a.bk = (a.ci ^ a.bk);
    a.bk = (a.Y & (a.bk ^ 0xFFFFFFFF));
    a.bk = (a.bJ ^ a.bk);
    a.bk &= (a.e ^ 0xFFFFFFFF);
    a.bk = (a.am ^ a.bk);
    a.V = (a.bk ^ a.V);
    a.bk = (a.bF & (a.A ^ 0xFFFFFFFF));
    a.am = (a.bk | a.A);
    a.bJ = (a.am & (a.c ^ 0xFFFFFFFF));
    a.bJ = (a.bF ^ a.bJ);
    a.aI = (a.bJ ^ a.aI);
    a.bH = (a.aI ^ a.bH);
    a.bE = (a.bH ^ a.bE);
    // bE gains z as a final XOR and is then split against bl into bH, aI, ci and bV.
    a.bE ^= a.z;
    a.bH = (a.bl | a.bE);
    a.aI = (a.bE & (a.bl ^ 0xFFFFFFFF));
    a.ci = (a.bl | a.bE);
    a.bV = (a.bE & (a.bl ^ 0xFFFFFFFF));
    a.ar = (a.bJ ^ a.ar);
    a.am &= (a.c ^ 0xFFFFFFFF);
    a.am &= (a.I ^ 0xFFFFFFFF);
    a.am = (a.bv ^ a.am);
    a.am = (a.k & (a.am ^ 0xFFFFFFFF));
    a.bL = (a.bk ^ a.bL);
    a.bL |= a.I;
    a.bL = (a.c ^ a.bL);
    a.bL |= a.bb;
    a.bv = (a.c | a.bk);
    a.bv = (a.bF ^ a.bv);
    a.aN = (a.I & a.bv);
    a.aN = (a.bW ^ a.aN);
    a.aN &= (a.bb ^ 0xFFFFFFFF);
    a.aN = (a.W ^ a.aN);
    a.bv &= (a.I ^ 0xFFFFFFFF);
    a.bv = (a.aT ^ a.bv);
    a.bL = (a.bv ^ a.bL);
    a.bv = (a.bk & (a.c ^ 0xFFFFFFFF));
    a.bv = (a.bk ^ a.bv);
    a.bv = (a.I & a.bv);
    a.bv = (a.bo ^ a.bv);
    a.bt = (a.bv ^ a.bt);
    a.bt = (a.k & (a.bt ^ 0xFFFFFFFF));
    a.bt = (a.aN ^ a.bt);
    // N is written only here, so every earlier read of N in this call used its entry value. The
    // following lines split it against F. Example: N=1100 and F=1010 give bt=bv=0100, aN=0110 and
    // bo=W=1000.
    a.N = (a.bt ^ a.N);
    a.bt = (a.N & (a.F ^ 0xFFFFFFFF));
    a.aN = (a.F ^ a.N);
    a.bv = (a.N & (a.F ^ 0xFFFFFFFF));
    a.bo = (a.N & a.F);
    a.W = (a.N & a.F);
    // The last write of the call; ap is left as aT ^ (c | bk), and like the other scratch fields
    // it stays in alg for whatever reads it next.
    a.ap = (a.c | a.bk);
    a.ap = (a.aT ^ a.ap);
  }
}
