program anidados;
type
  punto = record
    x, y: integer;
  end;
var
  p: punto;
  n: integer;
begin
  p.x := 1;
  var
    n: integer;
  begin
    n := p.x + 1;
    p.y := n
  end;
  n := p.y
end.
